/*
 * Decodes response 11022, a count-prefixed list of PlatformStatePacket groups, into an array that
 * toString renders for logging.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

/**
 * 群组列表response
 */
@ProtocolMeta(type=ProtocolType.RESPONSE, id=11022)
public class GroupListResponse extends BasePacket {
    private PlatformStatePacket[] groups;

    public PlatformStatePacket[] getGroups() {
        return groups;
    }

    @Override
    public boolean parseBody(ByteBuf buffer) {
        // The count comes from an unsigned read, so it is never negative. A count of 0 gives an
        // empty array, not null.
        int u_size = readUnsignedShort();
        groups = new PlatformStatePacket[u_size];
        for (int i = 0; i < u_size; ++i) {
            PlatformStatePacket group = new PlatformStatePacket();
            // Each group decodes itself from the given buffer in turn, so group i begins right
            // after group i-1. A count of 2 means two consecutive decode calls.
            group.decode(buffer);
            groups[i] = group;
        }
        return true;
    }

    @Override
    public String toString() {
        StringBuilder strBuilder = new StringBuilder();
        strBuilder.append("【");
        // groups is null only before parseBody runs, and then only the brackets are printed.
        if (null != groups) {
            strBuilder.append("list: ");
            for (PlatformStatePacket group : groups) {
                strBuilder.append(group + " | ");
            }
        }
        strBuilder.append(" 】");
        return strBuilder.toString();
    }
}
