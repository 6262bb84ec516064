/*
 * Decodes response 12000 into an array of UserProfilePacket entries, each of which decodes its own
 * bytes from the buffer. toString renders the array for logging.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

/**
 * 用户资料列表
 * 
 * 12000
 */
@ProtocolMeta(type=ProtocolType.RESPONSE, id=12000)
public class OptionListResponse extends BasePacket {

    /**
     * 返回
     * 
     */
    private UserProfilePacket[] items;

    /**
     * 返回
     * 
     */
    public UserProfilePacket[] getItems() {
        return items;
    }

    /**
     * Reads the count and then decodes that many profiles back to back. A count of zero leaves an
     * empty array, not null.
     */
    @Override
    public boolean parseBody(ByteBuf buf) {
        int itemsLength = this.readUnsignedShort();
        items = new UserProfilePacket[itemsLength];
        for (int i = 0; i < itemsLength; i++) {
            UserProfilePacket item = new UserProfilePacket();
            item.decode(buf);
            items[i] = item;
        }
        return true;
    }
    
    /**
     * The null guard handles calls before parsing. Profiles u and v print as "【list: u | v |  】".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("【");
        if(items != null) {
            builder.append("list: ");
            for(UserProfilePacket item : items) {
                builder.append(item + " | ");
            }
        }
        builder.append(" 】");
        return builder.toString();
    }
}
