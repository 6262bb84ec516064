/*
 * Decodes a player profile of ten fields from a sized buffer and exposes each of them through a
 * getter, with getProfileId as a second name for the player id. The reads run in sequence and mix
 * unsigned ints, strings, an unsigned byte, an unsigned short and a trailing big integer, so their
 * order is the record layout. SessionState can hold one of these through setProfile. toString
 * prints all ten fields for logging, under the same prefix that PlayerRankInfo prints.
 */
package app.live.gift;

import io.netty.buffer.ByteBuf;

import java.math.BigInteger;

public class PlayerProfile {

    private long playerId;
    private String nickName;
    private String avatar;
    private long times;
    private String location;
    private String ip;
    private short sex;
    private int level;
    private short certificationState;
    /**
     * Starts at zero, so getJoinTime returns 0 rather than null on a profile that has not been
     * decoded.
     */
    private BigInteger joinTime = new BigInteger(new byte[]{0});

    public void decode(ByteBuf body) {
        ByteBuf buf = SizedBufferReader.readSizedBuffer(body);
        this.playerId = ByteCodec.readUnsignedInt(buf);
        this.nickName = ByteCodec.readString(buf);
        this.avatar = ByteCodec.readString(buf);
        // times is read between avatar and location. This order differs from PlayerRankInfo, so a
        // layout change here implies nothing about that class.
        this.times = ByteCodec.readUnsignedInt(buf);
        this.location = ByteCodec.readString(buf);
        this.ip = ByteCodec.readString(buf);
        this.sex = ByteCodec.readUnsignedByte(buf);
        // level comes from an unsigned short, 0 to 65535, which is why it is held in an int rather
        // than a short.
        this.level = ByteCodec.readUnsignedShort(buf);
        this.certificationState = ByteCodec.readUnsignedByte(buf);
        // joinTime is the last read, after the certificationState byte, so every preceding read
        // must consume exactly its own field.
        this.joinTime = ByteCodec.readBigInteger(buf);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("【S_13402_List==").append(" { ");
        sb.append("playerId:").append(playerId).append(" | ");
        sb.append("nickName:").append(nickName).append(" | ");
        sb.append("avatar:").append(avatar).append(" | ");
        sb.append("times:").append(times).append(" | ");
        // The log label is loction, not location, and the level is printed as lv.
        sb.append("loction:").append(location).append(" | ");
        sb.append("ip:").append(ip).append(" | ");
        sb.append("sex:").append(sex).append(" | ");
        sb.append("lv:").append(level).append(" | ");

        sb.append("certificationState:").append(certificationState).append(" | ");
        sb.append("joinTime:").append(joinTime).append(" | ");
        sb.append(" }");
        sb.append("】");
        return sb.toString();
    }

    public long getPlayerId() {
        return playerId;
    }

    /** Same as getPlayerId (the name the box-office list uses). */
    public long getProfileId() {
        return playerId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public long getTimes() {
        return times;
    }

    public String getLocation() {
        return location;
    }

    public String getIp() {
        return ip;
    }

    public short getSex() {
        return sex;
    }

    public int getLevel() {
        return level;
    }

    public short getCertificationState() {
        return certificationState;
    }

    public BigInteger getJoinTime() {
        return joinTime;
    }
}
