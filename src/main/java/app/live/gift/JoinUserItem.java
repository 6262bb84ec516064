/*
 * Decodes one user entry made of an id, username, avatar and join count, read in that order from
 * the buffer SizedBufferReader returns. The values are exposed through getters and a label:value
 * toString.
 */
package app.live.gift;

import io.netty.buffer.ByteBuf;

public class JoinUserItem {
    private long userId;
    private String username;
    private String avatar;
    private long joinTimes;

    public void readFromBuffer(ByteBuf buf) {
        ByteBuf buffer = SizedBufferReader.readSizedBuffer(buf);
        this.userId = ByteCodec.readUnsignedInt(buffer);
        this.username = ByteCodec.readString(buffer);
        this.avatar = ByteCodec.readString(buffer);
        // joinTimes uses the same unsigned int reader as userId and is kept in a long, so counts
        // up to 4294967295 stay positive.
        this.joinTimes = ByteCodec.readUnsignedInt(buffer);
    }

    @Override
    public String toString() {

        String sRUserId = "userid:" + userId + " | ";
        String sRUsername = "username:" + username + " | ";
        String sRAvatar = "avatar:" + avatar + " | ";
        String sRJoinTimes = "joinTimes:" + joinTimes + " | ";
        String allString = "【S_12041_List== { " + sRUserId + sRUsername + sRAvatar + sRJoinTimes + " }】";
        return allString;
    }

    public long getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }

    public long getJoinTimes() {
        return joinTimes;
    }
}
