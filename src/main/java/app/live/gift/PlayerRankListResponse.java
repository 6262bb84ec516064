package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

/**
 * Response to 0x345B: an unsigned 16-bit count followed by that many PlayerRankInfo records.
 */
@ProtocolMeta(type=ProtocolType.RESPONSE, id=0x345B)
public class PlayerRankListResponse extends BasePacket {

    private PlayerRankInfo[] items;

    /**
     * Null before parseBody, and empty when the count is zero.
     */
    public PlayerRankInfo[] getItems() {
        return items;
    }

    @Override
    public boolean parseBody(ByteBuf buf) {
        int length = readUnsignedShort();
        items = new PlayerRankInfo[length];
        for (int i = 0; i < length; i++) {
            PlayerRankInfo item = new PlayerRankInfo();
            item.decode(buf);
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
            for (PlayerRankInfo item : items) {
                sb.append(item + " | ");
            }
        }
        sb.append(" 】");
        return sb.toString();
    }

}
