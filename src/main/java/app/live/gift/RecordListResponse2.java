/*
 * Decodes response 11105 into an array of TitledBigIntegerPacket entries, which each decode their
 * own bytes.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

/**
 * 条目列表
 * 
 * 11105
 */
@ProtocolMeta(type=ProtocolType.RESPONSE, id=11105)
public class RecordListResponse2 extends BasePacket {

    /**
     * 条目
     * 
     */
    private TitledBigIntegerPacket[] items;

    /**
     * Count first, then that many entries in order. Zero yields an empty array. Returns true
     * always.
     */
    @Override
    public boolean parseBody(ByteBuf buf) {
        int itemsLength = this.readUnsignedShort();
        items = new TitledBigIntegerPacket[itemsLength];
        for (int i = 0; i < itemsLength; i++) {
            TitledBigIntegerPacket item = new TitledBigIntegerPacket();
            item.decode(buf);
            items[i] = item;
        }
        return true;
    }
}
