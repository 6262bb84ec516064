package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

/**
 * 单品数组
 * 
 * 11032
 */
@PacketInfo(cmd = 11032, type = ProtocolType.RESPONSE)
public class ItemArrayResponse extends BasePacket {

    /**
     * 数组
     * 
     */
    private ItemEntry[] items;

    /**
     * The layout is an unsigned-short count followed by that many entries, each decoded from buf
     * in turn. A zero count yields an empty array, not null.
     */
    @Override
    public boolean parseBody(ByteBuf buf) {
        int itemsLength = this.readUnsignedShort();
        items = new ItemEntry[itemsLength];
        for (int i = 0; i < itemsLength; i++) {
            ItemEntry item = new ItemEntry();
            item.decode(buf);
            items[i] = item;
        }
        return true;
    }

    /**
     * 数组
     * 
     */
    public ItemEntry[] getItems() {
        // Null until parseBody runs. This returns the array itself, not a copy.
        return items;
    }
}
