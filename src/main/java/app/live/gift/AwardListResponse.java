/*
 * Decodes response 12020 into an array of MailListItem, each of which reads its own bytes from the
 * buffer. toString renders the array for logging.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

/**
 * 条目列表
 * 
 * 12020
 */
@ProtocolMeta(type=ProtocolType.RESPONSE, id=12020)
public class AwardListResponse extends BasePacket {

    /**
     * 返回
     * 
     */
    private MailListItem[] items;

    /**
     * 返回
     * 
     */
    public MailListItem[] getItems() {
        return items;
    }

    /**
     * A count read first sizes the array, and a count of 0 gives an empty array, not null. With a
     * count of 2 the loop decodes two items back to back in wire order.
     */
    @Override
    public boolean parseBody(ByteBuf buf) {
        int itemsLength = this.readUnsignedShort();
        items = new MailListItem[itemsLength];
        for (int i = 0; i < itemsLength; i++) {
            MailListItem item = new MailListItem();
            item.readFromBuffer(buf);
            items[i] = item;
        }
        return true;
    }
    
    /**
     * items is null until parseBody runs, hence the check. For items a and b the result is "【list:
     * a | b |  】".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("【");
        if(items != null) {
            builder.append("list: ");
            for(MailListItem item : items) {
                builder.append(item + " | ");
            }
        }
        builder.append(" 】");
        return builder.toString();
    }
}
