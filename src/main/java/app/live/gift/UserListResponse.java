/*
 * Decodes a response holding a counted list of AudienceDetail users. The count is read first, then
 * each user fills itself from buf.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.RESPONSE, id=13127)
public class UserListResponse extends BasePacket {

    private AudienceDetail[] users;

    @Override
    public boolean parseBody(ByteBuf buf) {
        // With a count of zero the array is empty, not null. toString checks for null only to
        // cover a call made before parsing.
        int size = readUnsignedShort();
        users = new AudienceDetail[size];
        for (int i = 0; i < users.length; i++) {
            AudienceDetail reply = new AudienceDetail();
            reply.readFromBuffer(buf);
            users[i] = reply;
        }
        return true;
    }

    public AudienceDetail[] getUsers() {
        return users;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("【");
        if (users != null) {
            sb.append("list: ");
            for (AudienceDetail reply : users) {
                sb.append(reply + " | ");
            }
        }
        sb.append(" 】");
        return sb.toString();
    }
}
