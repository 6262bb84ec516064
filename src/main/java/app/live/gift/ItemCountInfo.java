/*
 * Decodes one item entry holding an id plus diamond and coin counts, exposing them through getters
 * and a log string. decode switches to the buffer readSizedBuffer returns and reads the three
 * fields in order.
 */
package app.live.gift;

import io.netty.buffer.ByteBuf;

public class ItemCountInfo {
    private int itemId;//道具ID
    private long diamondCount;//钻石数量
    private long coinCount;//金币数量

    public int getItemId() {
        return itemId;
    }

    public long getDiamondCount() {
        return diamondCount;
    }

    public long getCoinCount() {
        return coinCount;
    }

    public void decode(ByteBuf in) {
        in = SizedBufferReader.readSizedBuffer(in);
        // The id is read as an unsigned short into an int and both counts as unsigned ints into
        // longs; reordering these reads misaligns the later fields.
        this.itemId = ByteCodec.readUnsignedShort(in);
        this.diamondCount = ByteCodec.readUnsignedInt(in);
        this.coinCount = ByteCodec.readUnsignedInt(in);
    }

    @Override
    public String toString() {
        String idInfo = "id:" + this.itemId + " | ";
        String diamondInfo = "diamond:" + this.diamondCount + " | ";
        String coinInfo = "coin:" + this.coinCount + " | ";
        String result = "【" + "S_16001_List== { " + idInfo + diamondInfo + coinInfo + " }】";
        return result;
    }
}
