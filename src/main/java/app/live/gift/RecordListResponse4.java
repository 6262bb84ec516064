/*
 * Parses response 16000 into an array of GoodsItem records; there is no getter, so the parsed
 * items are reachable only through toString.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.RESPONSE, id=16000)
public class RecordListResponse4 extends BasePacket {

    private GoodsItem[] items;

    @Override
    public boolean parseBody(ByteBuf byteBuf) {
        // The count comes first and ranges from 0 to 65535; then each GoodsItem decodes itself
        // from the byteBuf argument.
        int len = readUnsignedShort();
        items = new GoodsItem[len];
        for (int i = 0; i < len; i++) {
            GoodsItem item = new GoodsItem();
            item.decode(byteBuf);
            items[i] = item;
        }
        return true;
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("【");

        if (items != null) {
            sb.append("list: ");
            for (GoodsItem item : items) {
                sb.append(item + " | ");
            }
        }

        sb.append(" 】");
        return sb.toString();
    }

}
