/*
 * Decodes response 12001 into an array of UserProfileDetailPacket entries, each of which decodes
 * its own bytes from the buffer. toString renders the array for logging.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

/**
 * 用户资料详情列表
 * 
 * 12001
 */
@ProtocolMeta(type=ProtocolType.RESPONSE, id=12001)
public class SlotListResponse extends BasePacket {

    /**
     * 返回
     * 
     */
    private UserProfileDetailPacket[] items;

    /**
     * 返回
     * 
     */
    public UserProfileDetailPacket[] getItems() {
        return items;
    }

    /**
     * The count prefix fixes the array length, and that many entries are decoded in order. A count
     * of zero yields an empty but non-null array.
     */
    @Override
    public boolean parseBody(ByteBuf buf) {
        int itemsLength = this.readUnsignedShort();
        items = new UserProfileDetailPacket[itemsLength];
        for (int i = 0; i < itemsLength; i++) {
            UserProfileDetailPacket item = new UserProfileDetailPacket();
            item.decode(buf);
            items[i] = item;
        }
        return true;
    }
    
    /**
     * Null is possible only before parsing, hence the check. Entries d and e print as "【list: d |
     * e |  】".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("【");
        if(items != null) {
            builder.append("list: ");
            for(UserProfileDetailPacket item : items) {
                builder.append(item + " | ");
            }
        }
        builder.append(" 】");
        return builder.toString();
    }
}
