/*
 * Parses response 16001 into an array of ItemCountInfo records, exposed through getEntries and
 * listed by toString.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.RESPONSE, id=16001)
public class EntryListResponse4 extends BasePacket
{

    private ItemCountInfo[] entries;

    public ItemCountInfo[] getEntries()
    {
        return entries;
    }

    @Override
    public boolean parseBody(ByteBuf buffer)
    {
        // An unsigned 16-bit count, 0 to 65535, is followed by that many ItemCountInfo records in wire
        // order.
        int len = readUnsignedShort();
        entries = new ItemCountInfo[len];
        for(int i = 0; i < len; i++) {
            // Each record decodes itself from the buffer argument, whereas the count is taken
            // through BasePacket's readUnsignedShort.
            ItemCountInfo item = new ItemCountInfo();
            item.decode(buffer);
            entries[i] = item;
        }
        return true;
    }

    
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("【");
        
        // entries stays null until parseBody runs, so an unparsed packet prints only the brackets;
        // an empty list prints "list: " with nothing after it.
        if (entries != null)
        {
            sb.append("list: ");
            for(ItemCountInfo item: entries) {
                sb.append(item + " | ");
            }
        }
        sb.append(" 】");
        return sb.toString();
    }
    
}
