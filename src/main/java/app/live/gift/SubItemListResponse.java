/*
 * Decodes response 11206 into NamedPairPacket entries, each of which reads itself via decode.
 * items is protected so subclasses can use the array.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

/**
 * 集合列表
 * 
 * 11206
 */
@ProtocolMeta(type=ProtocolType.RESPONSE, id=11206)
public class SubItemListResponse extends BasePacket {

    /**
     * 集合
     * 
     */
    protected NamedPairPacket[] items;

    /**
     * Reads the count, then decodes that many pairs back to back. Zero gives an empty array.
     */
    @Override
    public boolean parseBody(ByteBuf buf) {
        int itemsLength = this.readUnsignedShort();
        items = new NamedPairPacket[itemsLength];
        for (int i = 0; i < itemsLength; i++) {
            NamedPairPacket item = new NamedPairPacket();
            item.decode(buf);
            items[i] = item;
        }
        return true;
    }
    
    /**
     * Before parsing this prints "【 】". One pair k prints as "【list: k |  】".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("【");
        if(items != null) {
            builder.append("list: ");
            for(NamedPairPacket item : items) {
                builder.append(item + " | ");
            }
        }
        builder.append(" 】");
        return builder.toString();
    }

    /**
     * 集合
     * 
     */
    public NamedPairPacket[] getItems() {
        return items;
    }
}
