/*
 * Parses response 15004 into an array of PayRecord records, read as a count followed by that many
 * encoded records.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.RESPONSE, id=15004)
public class ItemListResponse3 extends BasePacket
{

    private PayRecord[] items;
    
    public PayRecord[] getItems()
    {
        return items;
    }

    @Override
    public boolean parseBody(ByteBuf byteBuf)
    {
        // The unsigned count ranges from 0 to 65535; a count of 0 yields an empty array rather
        // than null.
        int len = readUnsignedShort();
        items = new PayRecord[len];
        for(int i = 0; i < len; i++) {
            PayRecord item = new PayRecord();
            item.decode( byteBuf );
            items[i] = item;
        }
        return true;
    }

    
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("【");
        
        // items is null only before parseBody has run, in which case just the brackets are
        // printed.
        if (items != null)
        {
            sb.append("list: ");
            for(PayRecord item: items) {
                sb.append(item + " | ");
            }
        }
       
        sb.append(" 】");
        return sb.toString();
    }
    
}
