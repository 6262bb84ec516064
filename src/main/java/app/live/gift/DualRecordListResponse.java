/*
 * Response packet that decodes two consecutive counted lists, RoomVideoInfo entries followed by
 * RoomVideoBrief entries, into arrays with no getters; toString is its only output.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.RESPONSE, id=0x3392)
public class DualRecordListResponse extends BasePacket {

    private RoomVideoInfo[] items;
    private RoomVideoBrief[] items1;


    @Override
    public boolean parseBody(ByteBuf buf) {
        // The count is an unsigned short, so 0 to 65535 entries; each item's decode takes its own
        // bytes from buf before the next item is created.
        int length = readUnsignedShort();
        items = new RoomVideoInfo[length];
        for (int i = 0; i < length; i++) {
            RoomVideoInfo item = new RoomVideoInfo();
            item.decode(buf);
            items[i] = item;
        }
        // Reusing length is safe here because the first loop has finished; this count sits right
        // after the last RoomVideoInfo entry.
        length = readUnsignedShort();
        items1 = new RoomVideoBrief[length];
        for (int i = 0; i < length; i++) {
            RoomVideoBrief item = new RoomVideoBrief();
            item.decode(buf);
            items1[i] = item;
        }
        return true;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("【");
        // The arrays stay null until parseBody runs, hence the guards.
        if (items != null) {
            sb.append("list: ");
            for (RoomVideoInfo item : items) {
                sb.append(item + " | ");
            }
        }
        if (items1 != null) {
            sb.append("list1: ");
            for (RoomVideoBrief item : items1) {
                sb.append(item + " | ");
            }
        }
        sb.append(" 】");
        return sb.toString();
    }

}
