/*
 * Decodes response 12007 into an array of UserInfoEntry, each of which reads its own bytes from
 * the buffer. toString renders the array for logging.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

/**
 * 用户信息列表
 * 
 * 12007
 */
@ProtocolMeta(type=ProtocolType.RESPONSE, id=12007)
public class GroupListResponse2 extends BasePacket {

    /**
     * 返回
     * 
     */
    private UserInfoEntry[] items;

    /**
     * 返回
     * 
     */
    public UserInfoEntry[] getItems() {
        return items;
    }

    /**
     * Reads the count, allocates exactly that many slots and fills them in order, so the array
     * never contains null slots after parsing. A count of zero gives an empty array.
     */
    @Override
    public boolean parseBody(ByteBuf buf) {
        int itemsLength = this.readUnsignedShort();
        items = new UserInfoEntry[itemsLength];
        for (int i = 0; i < itemsLength; i++) {
            UserInfoEntry item = new UserInfoEntry();
            item.readFromBuffer(buf);
            items[i] = item;
        }
        return true;
    }
    
    /**
     * Guards against the null array that exists before parsing. Two entries p and q print as
     * "【list: p | q |  】".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("【");
        if(items != null) {
            builder.append("list: ");
            for(UserInfoEntry item : items) {
                builder.append(item + " | ");
            }
        }
        builder.append(" 】");
        return builder.toString();
    }
}
