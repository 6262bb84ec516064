/*
 * Decodes response 11207 into a list of NamedTriplePacket entries, which each read themselves via
 * decode. items is protected so subclasses in the package can reach the array directly.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

/**
 * 概要信息列表
 * 
 * 11207
 */
@ProtocolMeta(type=ProtocolType.RESPONSE, id=11207)
public class EntryListResponse2 extends BasePacket {

    /**
     * 条目
     * 
     */
    protected NamedTriplePacket[] items;

    /**
     * Reads the element count first, then decodes that many entries in wire order. A count of 0
     * leaves a non-null empty array. Returns true regardless of content.
     */
    @Override
    public boolean parseBody(ByteBuf buf) {
        int itemsLength = this.readUnsignedShort();
        items = new NamedTriplePacket[itemsLength];
        for (int i = 0; i < itemsLength; i++) {
            NamedTriplePacket item = new NamedTriplePacket();
            item.decode(buf);
            items[i] = item;
        }
        return true;
    }
    
    /**
     * Prints "【 】" with no list label before parsing, and "【list: e |  】" for a single entry e.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("【");
        if(items != null) {
            builder.append("list: ");
            for(NamedTriplePacket item : items) {
                builder.append(item + " | ");
            }
        }
        builder.append(" 】");
        return builder.toString();
    }

    /**
     * 条目
     * 
     */
    public NamedTriplePacket[] getItems() {
        return items;
    }
}
