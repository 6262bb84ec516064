/*
 * Holds a replay video summary that can be filled in two ways: by decode, which reads all nine
 * fields from a sized buffer, or field by field through the setters. decode overwrites every
 * field, so values set earlier are lost when it runs, and setters called afterwards override the
 * decoded values. Getters exist for only some of the fields, while toString prints all nine for
 * logging.
 */
package app.live.gift;

import io.netty.buffer.ByteBuf;

import java.math.BigInteger;

public class ReplayVideoInfo {
    private String roomName;

    private long createTime;

    private long timeLen;

    private long watchTimes;

    private long coins;

    private String bgPic1;

    private String videoUrl;

    private long niceTimes;

    /**
     * Starts at zero, so getId and toString give 0 rather than null for an object that was never
     * decoded, unless setId stores null.
     */
    private BigInteger id = new BigInteger(new byte[]{0});

    /**
     * Leaves every field at its default: strings null, numbers 0 and id zero.
     */
    public ReplayVideoInfo() {

    }

    public void setId(BigInteger id) {
        this.id = id;
    }

    public BigInteger getId() {
        return id;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setTimeLen(long timeLen) {
        this.timeLen = timeLen;
    }

    public void setWatchTimes(long watchTimes) {
        this.watchTimes = watchTimes;
    }

    public long getWatchTimes() {
        return watchTimes;
    }

    public void setCoins(long coins) {
        this.coins = coins;
    }

    public String getBgPic1() {
        return bgPic1;
    }

    public void setBgPic1(String bgPic1) {
        this.bgPic1 = bgPic1;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setNiceTimes(long niceTimes) {
        this.niceTimes = niceTimes;
    }

    public long getNiceTimes() {
        return niceTimes;
    }

    public void decode(ByteBuf body) {
        ByteBuf buf = SizedBufferReader.readSizedBuffer(body);
        // Here the id is the first value read, before the room name.
        this.id = ByteCodec.readBigInteger(buf);
        this.roomName = ByteCodec.readString(buf);
        // createTime, timeLen, watchTimes and coins are four unsigned ints in a row, and each is
        // held in a long so that values above Integer.MAX_VALUE stay positive.
        this.createTime = ByteCodec.readUnsignedInt(buf);
        this.timeLen = ByteCodec.readUnsignedInt(buf);
        this.watchTimes = ByteCodec.readUnsignedInt(buf);
        this.coins = ByteCodec.readUnsignedInt(buf);
        // bgPic1 and videoUrl are the two strings that follow the counters. They must be read
        // before niceTimes, which closes the record.
        this.bgPic1 = ByteCodec.readString(buf);
        this.videoUrl = ByteCodec.readString(buf);
        this.niceTimes = ByteCodec.readUnsignedInt(buf);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("【S_13210_List==").append(" { ");
        sb.append("id:").append(id).append(" | ");
        sb.append("roomName:").append(roomName).append(" | ");
        sb.append("createTime:").append(createTime).append(" | ");
        sb.append("timeLen:").append(timeLen).append(" | ");
        sb.append("watchTimes:").append(watchTimes).append(" | ");
        sb.append("coins:").append(coins).append(" | ");
        sb.append("bgPic1:").append(bgPic1).append(" | ");
        sb.append("videoUrl:").append(videoUrl).append(" | ");
        sb.append("niceTimes:").append(niceTimes).append(" | ");
        sb.append(" }");
        sb.append("】");

        return sb.toString();
    }
}
