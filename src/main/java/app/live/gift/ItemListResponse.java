/*
 * Decodes response 10011, a count-prefixed list of TitleContentPacket items, into an array that
 * toString renders for logging.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.RESPONSE, id=10011)
public class ItemListResponse extends BasePacket{
    private TitleContentPacket[] items;

    public TitleContentPacket[] getItems() {
        return items;
    }

    @Override
    public boolean parseBody(ByteBuf buffer) {
        // The count comes from an unsigned read, so it is never negative. A count of 0 gives an
        // empty array, not null.
        int count = readUnsignedShort();
        items = new TitleContentPacket[count];
        for (int i = 0; i < count; ++i) {
            TitleContentPacket content = new TitleContentPacket();
            // Each item decodes itself from the given buffer in turn, so item i starts where item
            // i-1 ended. With a count of 4 there are four sequential decode calls.
            content.decode(buffer);
            items[i] = content;
        }
        return true;
    }
    @Override
    public String toString() {
        StringBuilder strBuilder = new StringBuilder();
        strBuilder.append("【");
        // items is null only before parseBody, and then the output is just the brackets.
        if (null != items) {
            strBuilder.append("list: ");
            for (TitleContentPacket item : items) {
                strBuilder.append(item + " | ");
            }
        }
        strBuilder.append(" 】");
        return strBuilder.toString();
    }
}
