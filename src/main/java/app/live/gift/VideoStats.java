/*
 * Serializable record of a video's numbers: a short result code, current and total coins, audience
 * total, nice count, a time value, a video id and a short save flag. The class has only getters
 * and setters and no logic. Apart from the video id, numeric fields start at zero.
 */
package app.live.gift;

import java.io.Serializable;
import java.math.BigInteger;

public class VideoStats implements Serializable{
	/**
	 * A fixed serialVersionUID lets previously serialized instances still load after changes that
	 * leave the fields compatible.
	 */
	private static final long serialVersionUID = -4680022953381081181L;
	private short res;
	private long currentCoin;
	private long totalCoin;
	private long totalAudienceNum;
	private long niceTimes;
	private long time;
    /**
     * A single zero byte gives a value equal to BigInteger.ZERO, so getVideoId returns non-null
     * until setVideoId is passed null.
     */
    private BigInteger videoId = new BigInteger(new byte[]{0}); 
    private short isSaveAsOurVideo;
	public void setRes(short res) {
		this.res = res;
	}
	public short getRes() {
		return res;
	}
	public void setCurrentCoin(long currentCoin) {
		this.currentCoin = currentCoin;
	}
	public long getCurrentCoin() {
		return currentCoin;
	}
	public void setTotalCoin(long totalCoin) {
		this.totalCoin = totalCoin;
	}
	public long getTotalCoin() {
		return totalCoin;
	}
	public void setTotalAudienceNum(long totalAudienceNum) {
		this.totalAudienceNum = totalAudienceNum;
	}
	public long getTotalAudienceNum() {
		return totalAudienceNum;
	}
	public void setNiceTimes(long niceTimes) {
		this.niceTimes = niceTimes;
	}
	public long getNiceTimes() {
		return niceTimes;
	}
	public long getTime() {
		return time;
	}
	public void setTime(long time) {
		this.time = time;
	}
	public short getIsSaveAsOurVideo() {
		return isSaveAsOurVideo;
	}
	public void setIsSaveAsOurVideo(short isSaveAsOurVideo) {
		this.isSaveAsOurVideo = isSaveAsOurVideo;
	}
	public BigInteger getVideoId() {
		return videoId;
	}
	public void setVideoId(BigInteger videoId) {
		this.videoId = videoId;
	}
}
