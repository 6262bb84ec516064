/*
 * Response packet wrapping one counted list of LiveRoomInfo entries, decoded by parseBody and
 * returned as the array itself by getItems.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.RESPONSE, id=0x3391)
public class ProductListResponse extends BasePacket {

    private LiveRoomInfo[] items;

    public LiveRoomInfo[] getItems() {
        return items;
    }

    @Override
    public boolean parseBody(ByteBuf buf) {
        // The unsigned short count, 0 to 65535, sizes the array before any entry is decoded, so
        // every slot is filled once the loop completes.
        int length = readUnsignedShort();
        items = new LiveRoomInfo[length];
        for (int i = 0; i < length; i++) {
            LiveRoomInfo item = new LiveRoomInfo();
            item.decode(buf);
            items[i] = item;
        }
        return true;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("【");
        // Guard for a call made before parseBody.
        if (items != null) {
            sb.append("list: ");
            for (LiveRoomInfo item : items) {
                sb.append(item + " | ");
            }
        }
        sb.append(" 】");
        return sb.toString();
    }

}
