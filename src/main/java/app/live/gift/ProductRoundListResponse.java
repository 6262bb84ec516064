package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

import java.util.Arrays;

@ProtocolMeta(type=ProtocolType.RESPONSE, id=0x345E)
public class ProductRoundListResponse extends BasePacket {

    private long totalNum;
    private ProductRoundItem[] rounds;

    /**
     * Response packet that reads a total count and then a counted list of ProductRoundItem
     * entries. getRounds exposes the list, and toString prints both, using Arrays.toString for the
     * list.
     */
    @Override
    public boolean parseBody(ByteBuf buf) {

        // totalNum is separate from size: it is read first and kept only for toString, while size
        // alone sets the array length (0 to 65535).
        totalNum = readUnsignedInt();
        int size = readUnsignedShort();
        rounds = new ProductRoundItem[size];

        for (int i = 0; i < size; i++) {
            ProductRoundItem item = new ProductRoundItem();
            item.decode(buf);
            rounds[i] = item;
        }
        return true;
    }

    public ProductRoundItem[] getRounds() {
        return rounds;
    }

    @Override
    public String toString() {
        return "S_13405{" +
                "totalNum=" + totalNum +
                ", list=" + Arrays.toString(this.rounds) +
                '}';
    }
}
