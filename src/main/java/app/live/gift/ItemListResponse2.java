/*
 * Decodes response 13117, a counted list of AudienceInfo items. Each item reads its own fields
 * from buf, in the order the count promises, and the array is exposed through getItems.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.RESPONSE, id=13117)
public class ItemListResponse2 extends BasePacket {

    private AudienceInfo[] items;

    @Override
    public boolean parseBody(ByteBuf buf) {
        // The body layout matches ItemBatchResponse, so a change to AudienceInfo parsing affects
        // both. Zero items give an empty array.
        int size = readUnsignedShort();
        items = new AudienceInfo[size];
        for (int i = 0; i < items.length; i++) {
            AudienceInfo info = new AudienceInfo();
            info.readFromBuffer(buf);
            items[i] = info;
        }
        return true;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("【");
        if (items != null) {
            sb.append("list: ");
            for (AudienceInfo s : items) {
                sb.append(s + " | ");
            }
        }
        sb.append(" 】");
        return sb.toString();
    }

    public AudienceInfo[] getItems() {
        return items;
    }
}
