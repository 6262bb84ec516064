/*
 * Records one past live broadcast as a LitePal-persisted, serializable bean with no logic beyond
 * accessors. It holds the room name, creation time, duration, the watchTimes, niceTimes and coins
 * counters, a background picture, the owning userId and a cloud video id. Fields are declared
 * between their accessors, so search the whole class before adding one.
 */
package com.torrizo.shop.live.dto;

import java.io.Serializable;
import java.math.BigInteger;

import org.litepal.crud.DataSupport;

public class LiveHistoryDTO extends DataSupport implements Serializable {
    /**
     * Fixed stream identifier; changing it breaks deserialization of instances written before the
     * change.
     */
    private static final long serialVersionUID = -4680022953381081181L;
    private BigInteger id;

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    private String roomName;
    private long createTime;
    private long timeLen;
    private long watchTimes;
    private long coins;
    private String bgPic1;

    public BigInteger getId() {
        return id;
    }

    public void setId(BigInteger id) {
        this.id = id;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getTimeLen() {
        return timeLen;
    }

    public void setTimeLen(long timeLen) {
        this.timeLen = timeLen;
    }

    public long getWatchTimes() {
        return watchTimes;
    }

    public void setWatchTimes(long watchTimes) {
        this.watchTimes = watchTimes;
    }

    public long getCoins() {
        return coins;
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

    /**
     * Static, so it returns the class constant rather than any per-instance state.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    private long userId;
    private long niceTimes;

    public String getTxCloudVideoId() {
        return txCloudVideoId;
    }

    public void setTxCloudVideoId(String txCloudVideoId) {
        this.txCloudVideoId = txCloudVideoId;
    }

    /**
     * Public, so callers can bypass the accessors and read or write the field directly; both
     * routes reach the same value.
     */
    public String txCloudVideoId;

    public long getNiceTimes() {
        return niceTimes;
    }

    public void setNiceTimes(long niceTimes) {
        this.niceTimes = niceTimes;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
