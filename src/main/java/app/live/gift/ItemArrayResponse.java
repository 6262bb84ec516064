/*
 * Decodes response 11032 into an array of AddressItem from the common package, each of which
 * decodes its own bytes. With no toString override, logging shows the default object form.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import common.AddressItem;

import io.netty.buffer.ByteBuf;

/**
 * 单品数组
 * 
 * 11032
 */
@ProtocolMeta(type=ProtocolType.RESPONSE, id=11032)
public class ItemArrayResponse extends BasePacket {

    /**
     * 数组
     * 
     */
    private AddressItem[] items;

    /**
     * Count first, then that many items in order. Zero produces an empty array.
     */
    @Override
    public boolean parseBody(ByteBuf buf) {
        int itemsLength = this.readUnsignedShort();
        items = new AddressItem[itemsLength];
        for (int i = 0; i < itemsLength; i++) {
            AddressItem item = new AddressItem();
            item.decode(buf);
            items[i] = item;
        }
        return true;
    }

    /**
     * 数组
     * 
     */
    public AddressItem[] getItems() {
        return items;
    }
}
