/*
 * Parses response 14001 into an array of UserCard records, read as a count followed by that many
 * encoded cards.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.RESPONSE, id=14001)
public class ItemArrayResponse3 extends BasePacket
{

    private UserCard[] items;
    
    public UserCard[] getItems()
    {
        return items;
    }

    @Override
    public boolean parseBody(ByteBuf buffer)
    {
        // The unsigned count ranges from 0 to 65535; a count of 0 yields an empty array rather
        // than null.
        int len = readUnsignedShort();
        items = new UserCard[len];
        for(int i = 0; i < len; i++) {
            UserCard item = new UserCard();
            item.decode( buffer );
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
            sb.append("list1: ");
            for(UserCard item: items) {
                sb.append(item + " | ");
            }
        }
       
        sb.append(" 】");
        return sb.toString();
    }
    
}
