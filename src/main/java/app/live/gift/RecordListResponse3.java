/*
 * Response packet holding one counted list of ReplayVideoDetail entries with no getter; toString
 * is the only view of the data.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.RESPONSE, id=0x339B)
public class RecordListResponse3 extends BasePacket {

    private ReplayVideoDetail[] items;

    @Override
    public boolean parseBody(ByteBuf buf) {
        // An unsigned short count, 0 to 65535, followed by that many entries decoded in turn from
        // buf.
        int length = readUnsignedShort();
        items = new ReplayVideoDetail[length];
        for (int i = 0; i < length; i++) {
            ReplayVideoDetail item = new ReplayVideoDetail();
            item.decode(buf);
            items[i] = item;
        }
        return true;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("【");
        // Null only before parseBody has run.
        if (items != null) {
            sb.append("list: ");
            for (ReplayVideoDetail item : items) {
                sb.append(item + " | ");
            }
        }
        sb.append(" 】");
        return sb.toString();
    }

}
