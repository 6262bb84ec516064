/*
 * Response packet holding one counted list of ReplayVideoInfo entries, returned as the array
 * itself by getItems.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.RESPONSE, id=0x339A)
public class SimpleListResponse extends BasePacket {

    private ReplayVideoInfo[] items;

    public ReplayVideoInfo[] getItems() {
        return items;
    }

    @Override
    public boolean parseBody(ByteBuf buf) {
        // An unsigned short count comes first, then the entries, each consuming its own bytes from
        // buf; a zero count gives an empty array.
        int length = readUnsignedShort();
        items = new ReplayVideoInfo[length];
        for (int i = 0; i < length; i++) {
            ReplayVideoInfo item = new ReplayVideoInfo();
            item.decode(buf);
            items[i] = item;
        }
        return true;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("【");
        // items is null until parseBody assigns it.
        if (items != null) {
            sb.append("list: ");
            for (ReplayVideoInfo item : items) {
                sb.append(item + " | ");
            }
        }
        sb.append(" 】");
        return sb.toString();
    }

}
