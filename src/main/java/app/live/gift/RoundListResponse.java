/*
 * Response packet that reads a total count and a counted list of RoundItem entries. getRounds
 * returns the array, and toString prints totalNum along with Arrays.toString of the list.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

import java.util.Arrays;

@ProtocolMeta(type=ProtocolType.RESPONSE, id=0x345D)
public class RoundListResponse extends BasePacket {

    private long totalNum;
    private RoundItem[] rounds;

    @Override
    public boolean parseBody(ByteBuf buf) {

        // totalNum is read before the list count and does not size the array; only size, 0 to
        // 65535, does.
        totalNum = readUnsignedInt();
        int size = readUnsignedShort();
        rounds = new RoundItem[size];

        for (int i = 0; i < size; i++) {
            RoundItem item = new RoundItem();
            item.decode(buf);
            rounds[i] = item;
        }
        return true;
    }

    public RoundItem[] getRounds() {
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
