/*
 * Decodes one user entry of id, username, avatar and two unsigned int counters, luckTimes and
 * luckMoney, in that fixed order, and prints them as label:value pairs. Its first four reads use
 * the same readers as JoinUserItem, so the two layouts differ only by the extra luckMoney value at
 * the end.
 */
package app.live.gift;

import io.netty.buffer.ByteBuf;

public class LuckyUserItem {
    private long userId;
    private String username;
    private String avatar;
    private long luckTimes;
    private long luckMoney;

    public void readFromBuffer(ByteBuf buf) {
        ByteBuf buffer = SizedBufferReader.readSizedBuffer(buf);
        this.userId = ByteCodec.readUnsignedInt(buffer);
        this.username = ByteCodec.readString(buffer);
        this.avatar = ByteCodec.readString(buffer);
        // luckTimes and luckMoney are adjacent reads of the same width, so swapping these lines
        // would raise no error but would exchange the two values.
        this.luckTimes = ByteCodec.readUnsignedInt(buffer);
        this.luckMoney = ByteCodec.readUnsignedInt(buffer);
    }

    @Override
    public String toString() {

        String sRUserId = "userid:" + userId + " | ";
        String sRUsername = "username:" + username + " | ";
        String sRAvatar = "avatar:" + avatar + " | ";
        String sRLuckTimes = "luckTimes:" + luckTimes + " | ";
        String sRLuckMoney = "luckMoney:" + luckMoney + " | ";
        String allString = "【S_12040_List== { " + sRUserId + sRUsername + sRAvatar + sRLuckTimes + sRLuckMoney + " }】";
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

    public long getLuckTimes() {
        return luckTimes;
    }

    public long getLuckMoney() {
        return luckMoney;
    }
}
