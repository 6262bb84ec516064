/*
 * Decodes response 12010 into an array of UserInfoDetail, each of which reads its own bytes from
 * the buffer. toString renders the array for logging.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

/**
 * 用户信息详情列表
 * 
 * 12010
 */
@ProtocolMeta(type=ProtocolType.RESPONSE, id=12010)
public class BannerListResponse extends BasePacket {

    /**
     * 返回
     * 
     */
    private UserInfoDetail[] items;

    /**
     * 返回
     * 
     */
    public UserInfoDetail[] getItems() {
        return items;
    }

    /**
     * The count prefix is read before any element and fixes the array length. Zero yields an empty
     * array. Each element consumes its bytes before the next one starts, so elements must be
     * decoded strictly in sequence.
     */
    @Override
    public boolean parseBody(ByteBuf buf) {
        int itemsLength = this.readUnsignedShort();
        items = new UserInfoDetail[itemsLength];
        for (int i = 0; i < itemsLength; i++) {
            UserInfoDetail item = new UserInfoDetail();
            item.readFromBuffer(buf);
            items[i] = item;
        }
        return true;
    }
    
    /**
     * The null check covers calls made before parsing. Two items x and y print as "【list: x | y |
     * 】".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("【");
        if(items != null) {
            builder.append("list: ");
            for(UserInfoDetail item : items) {
                builder.append(item + " | ");
            }
        }
        builder.append(" 】");
        return builder.toString();
    }
}
