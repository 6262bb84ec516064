/*
 * Decodes response 13118, a counted list of AudienceInfo items. The count is read first, then that
 * many items are created, each filled from buf, and the array is exposed through getItems.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.RESPONSE, id=13118)
public class ItemBatchResponse extends BasePacket {

    private AudienceInfo[] items;

    @Override
    public boolean parseBody(ByteBuf buf) {
        // The body layout matches ItemListResponse2; only the protocol id differs. A zero count
        // yields an empty array, not null.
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
