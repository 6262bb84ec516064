/*
 * Response packet that reads a short result and then a counted list of RoomPrivilegeInfo entries.
 * Neither has a getter, so toString is the only output.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.RESPONSE, id=0x3393)
public class ResultItemListResponse extends BasePacket {

    private short result;
    private RoomPrivilegeInfo[] items;

    @Override
    public boolean parseBody(ByteBuf buf) {
        result = readShort();
        // The count follows result directly and allows up to 65535 entries, each decoding its own
        // bytes from buf in order.
        int length = readUnsignedShort();
        items = new RoomPrivilegeInfo[length];
        for (int i = 0; i < length; i++) {
            RoomPrivilegeInfo item = new RoomPrivilegeInfo();
            item.decode(buf);
            items[i] = item;
        }
        return true;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("【");
        sb.append("res:" + result + " | ");
        // Guard for toString before parseBody.
        if (items != null) {
            sb.append("list: ");
            for (RoomPrivilegeInfo item : items) {
                sb.append(item + " | ");
            }
        }
        sb.append(" 】");
        return sb.toString();
    }

}
