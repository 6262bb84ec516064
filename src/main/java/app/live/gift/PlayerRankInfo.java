/*
 * Decodes a ranking row of eleven fields from a sized buffer in a fixed read order, and exposes
 * the id, avatar, nickname, total times and score through getters. Its fields overlap
 * PlayerProfile's but come in a different order: here five strings follow the id before any
 * number, while PlayerProfile reads times between avatar and location. toString prints all eleven
 * fields under the same prefix that PlayerProfile prints.
 */
package app.live.gift;

import io.netty.buffer.ByteBuf;

public class PlayerRankInfo {

    private long playerId;
    private String picAvatar;
    private String nickName;
    private String productName;
    private String ip;
    private String location;
    private short sex;
    private int level;
    private long times;
    private long allTimes;
    private long score;

    public void decode(ByteBuf body) {
        ByteBuf buf = SizedBufferReader.readSizedBuffer(body);
        this.playerId = ByteCodec.readUnsignedInt(buf);
        this.picAvatar = ByteCodec.readString(buf);
        this.nickName = ByteCodec.readString(buf);
        this.productName = ByteCodec.readString(buf);
        this.ip = ByteCodec.readString(buf);
        this.location = ByteCodec.readString(buf);
        this.sex = ByteCodec.readUnsignedByte(buf);
        // level is an unsigned short, 0 to 65535, held in an int.
        this.level = ByteCodec.readUnsignedShort(buf);
        // times, allTimes and score are three unsigned ints in a row. Swapping two of these reads
        // would still decode without error but would put the values in the wrong fields.
        this.times = ByteCodec.readUnsignedInt(buf);
        this.allTimes = ByteCodec.readUnsignedInt(buf);
        this.score = ByteCodec.readUnsignedInt(buf);
    }

    @Override
    public String toString() {
        // The prefix is the one PlayerProfile also uses, so log lines from the two types can only
        // be told apart by their labels, such as pic_Avatar and score.
        final StringBuilder sb = new StringBuilder("【S_13402_List==").append(" { ");
        sb.append("playerId:").append(playerId).append(" | ");
        sb.append("pic_Avatar:").append(picAvatar).append(" | ");
        sb.append("nickName:").append(nickName).append(" | ");
        sb.append("productName:").append(productName).append(" | ");
        sb.append("ip:").append(ip).append(" | ");
        sb.append("loction:").append(location).append(" | ");
        sb.append("sex:").append(sex).append(" | ");
        sb.append("lv:").append(level).append(" | ");
        sb.append("times:").append(times).append(" | ");
        sb.append("allTimes:").append(allTimes).append(" | ");
        sb.append("score:").append(score).append(" | ");
        sb.append(" }");
        sb.append("】");
        return sb.toString();
    }

    public long getPlayerId() {
        return playerId;
    }

    public String getPicAvatar() {
        return picAvatar;
    }

    public String getNickName() {
        return nickName;
    }

    public long getAllTimes() {
        return allTimes;
    }

    public long getScore() {
        return score;
    }
}
