/*
 * Decodes the reply sent once a video is saved, id 13102. It carries a result code, this
 * broadcast's coin count and the total coin count, the audience total, like count, broadcast time,
 * a save flag and a BigInteger video id. parseBody fills them in that order, and every field has a
 * getter. toString prints them all under their field names.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

import java.math.BigInteger;

/**
 * 视频落盘后回复
 *
 */
@ProtocolMeta(type=ProtocolType.RESPONSE, id=13102)
public class VideoSaveResponse
            extends BasePacket {
    /**
     * 返回结果
     */
    private short res;

    /**
     * 本次直播票数
     */
    private long currentCoin;

    /**
     * 总票数
     */
    private long totalCoin;
    /**
     * 总观众人数
     */
    private long totalAudienceNum;

    /**
     * 赞次数
     */
    private long niceTimes;

    /**
     * 总播出时间
     */
    private long time;

    /**
     * 是否保存为我们的视频
     */
    private short isSaveAsOurVideo;

    /**
     * 视频Id
     */
    private BigInteger videoId = new BigInteger(new byte[]{0});

    public short getRes() {
        return res;
    }

    public long getCurrentCoin() {
        return currentCoin;
    }

    public long getTotalCoin() {
        return totalCoin;
    }

    public long getTotalAudienceNum() {
        return totalAudienceNum;
    }

    public long getNiceTimes() {
        return niceTimes;
    }

    public long getTime() {
        return time;
    }

    public short getIsSaveAsOurVideo() {
        return isSaveAsOurVideo;
    }

    public BigInteger getVideoId() {
        return videoId;
    }

    @Override
    public boolean parseBody(ByteBuf buf) {
        // res and isSaveAsOurVideo come from readShort and stay signed. The five counters between
        // them come from readUnsignedInt into longs.
        res = readShort();
        currentCoin = readUnsignedInt();
        totalCoin = readUnsignedInt();
        totalAudienceNum = readUnsignedInt();
        niceTimes = readUnsignedInt();
        time = readUnsignedInt();
        isSaveAsOurVideo = readShort();
        // videoId is read last. Until this read it holds the non-null BigInteger zero assigned at
        // declaration, so getVideoId() before parsing returns 0 rather than null.
        videoId = readBigInteger();
        return true;
    }

    @Override
    public String toString() {
        // With res 0, isSaveAsOurVideo 1 and videoId 42, the output ends with "isSaveAsOurVideo:1
        // | videoId:42 |  】".
        StringBuilder builder = new StringBuilder();
        builder.append("【");

        builder.append("res").append(":").append(this.res).append(" | ");
        builder.append("currentCoin").append(":").append(this.currentCoin).append(" | ");
        builder.append("totalCoin").append(":").append(this.totalCoin).append(" | ");
        builder.append("totalAudienceNum").append(":").append(this.totalAudienceNum).append(" | ");
        builder.append("niceTimes").append(":").append(this.niceTimes).append(" | ");
        builder.append("time").append(":").append(this.time).append(" | ");
        builder.append("isSaveAsOurVideo").append(":").append(this.isSaveAsOurVideo).append(" | ");
        builder.append("videoId").append(":").append(this.videoId).append(" | ");

        builder.append(" 】");

        return builder.toString();
    }
}
