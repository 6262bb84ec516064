/*
 * Decodes a replay video's details from a sized buffer: a name, a level, a user id, a big-integer
 * id, then the room name, timing values, counters, avatar, cloud video id and two status bytes.
 * The class has no getters, so the values surface only through toString, which prints all fourteen
 * fields in the order they are read.
 */
package app.live.gift;

import io.netty.buffer.ByteBuf;

import java.math.BigInteger;

public class ReplayVideoDetail {
    private String name;
    private int lv;
    private long userId;
    private String roomName;
    private long createTime;
    private long timeLen;
    private long watchTimes;
    private long coins;
    private String avatar;
    private String txCloudVideoId;
    private long niceTimes;
    private short privilege;
    private short certificationState;
    /**
     * Declared last but read fourth, right after userId. The declaration order plays no part in
     * decoding.
     */
    private BigInteger id = new BigInteger(new byte[]{0});

    public void decode(ByteBuf body) {

        ByteBuf buf = SizedBufferReader.readSizedBuffer(body);
        this.name = ByteCodec.readString(buf);
        // lv is an unsigned short, 0 to 65535, held in an int.
        this.lv = ByteCodec.readUnsignedShort(buf);
        this.userId = ByteCodec.readUnsignedInt(buf);
        // In this record the big-integer id sits between userId and roomName, whereas in
        // ReplayVideoInfo the id is the first field.
        this.id = ByteCodec.readBigInteger(buf);
        this.roomName = ByteCodec.readString(buf);
        // createTime, timeLen, watchTimes and coins are four unsigned ints in a row. A swap among
        // these reads would go unnoticed at decode time.
        this.createTime = ByteCodec.readUnsignedInt(buf);
        this.timeLen = ByteCodec.readUnsignedInt(buf);
        this.watchTimes = ByteCodec.readUnsignedInt(buf);
        this.coins = ByteCodec.readUnsignedInt(buf);
        this.avatar = ByteCodec.readString(buf);
        this.txCloudVideoId = ByteCodec.readString(buf);
        this.niceTimes = ByteCodec.readUnsignedInt(buf);

        this.privilege = ByteCodec.readUnsignedByte(buf);
        this.certificationState = ByteCodec.readUnsignedByte(buf);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("【S_13211_List==").append(" { ");

        sb.append("name:").append(name).append(" | ");
        sb.append("lv:").append(lv).append(" | ");
        sb.append("userId:").append(userId).append(" | ");
        sb.append("id:").append(id).append(" | ");
        sb.append("room_name:").append(roomName).append(" | ");
        sb.append("create_time:").append(createTime).append(" | ");
        sb.append("time_len:").append(timeLen).append(" | ");
        sb.append("watch_times:").append(watchTimes).append(" | ");
        sb.append("coins:").append(coins).append(" | ");
        sb.append("avatar:").append(avatar).append(" | ");
        // The txCloudVideoId and nice_times labels have no colon, so the value runs straight on
        // from the label, as in nice_times12.
        sb.append("txCloudVideoId").append(txCloudVideoId).append(" | ");
        sb.append("nice_times").append(niceTimes).append(" | ");
        sb.append("privilege:").append(privilege).append(" | ");
        sb.append("certificationState:").append(certificationState).append(" | ");
        sb.append(" }");
        sb.append("】");

        return sb.toString();
    }
}
