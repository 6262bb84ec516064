/*
 * Decodes response 11013, a count-prefixed list of TypeValuePacket entries, into an array that
 * toString renders for logging.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.RESPONSE, id=11013)
public class EntryListResponse extends BasePacket {
    private TypeValuePacket[] entries;

    public TypeValuePacket[] getEntries() {
        return entries;
    }

    @Override
    public boolean parseBody(ByteBuf buffer) {
        // The count comes from an unsigned read, so it is never negative. A count of 0 gives an
        // empty array, not null.
        int u_size = readUnsignedShort();
        entries = new TypeValuePacket[u_size];
        for (int i = 0; i < u_size; ++i) {
            TypeValuePacket value = new TypeValuePacket();
            // Each entry decodes itself from the given buffer in turn, so entry i starts where
            // entry i-1 stopped. A count of 3 means three back-to-back decode calls.
            value.decode(buffer);
            entries[i] = value;
        }
        return true;
    }

    @Override
    public String toString() {
        StringBuilder strBuilder = new StringBuilder();
        strBuilder.append("【");
        // entries is null only before parseBody has run, and then the output is just the brackets.
        if (null != entries) {
            strBuilder.append("list: ");
            for (TypeValuePacket entry : entries) {
                strBuilder.append(entry + " | ");
            }
        }
        strBuilder.append(" 】");
        return strBuilder.toString();
    }
}
