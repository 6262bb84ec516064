/*
 * Decodes a response holding a counted list of AudienceDetailV2 entries. The count is read first,
 * then that many entries are built in order, each filling itself from buf.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.RESPONSE, id=13128)
public class EntryListResponse3 extends BasePacket {

    private AudienceDetailV2[] entries;

    @Override
    public boolean parseBody(ByteBuf buf) {
        // The count comes before the entries, so a count of zero gives an empty array rather than
        // null. entries stays null only until parseBody has run, which is why toString checks for
        // it.
        int size = readUnsignedShort();
        entries = new AudienceDetailV2[size];
        for (int i = 0; i < entries.length; i++) {
            AudienceDetailV2 entry = new AudienceDetailV2();
            entry.readFromBuffer(buf);
            entries[i] = entry;
        }
        return true;
    }

    public AudienceDetailV2[] getEntries() {
        return entries;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("【");
        if (entries != null) {
            sb.append("list: ");
            for (AudienceDetailV2 s : entries) {
                sb.append(s + " | ");
            }
        }
        sb.append(" 】");
        return sb.toString();
    }
}
