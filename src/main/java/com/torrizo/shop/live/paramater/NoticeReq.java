/*
 * Write-only request whose six fields are all text; callers fill each through its setter, and
 * nothing in the class reads them back.
 */
package com.torrizo.shop.live.paramater;

/**
 * Request of adsStatisticsUrl.
 */
public class NoticeReq {
    private String entryId;
    private String deviceId;
    private String optType;
    private String systemType;
    /**
     * Held as a String here, unlike the int timestamp of LiveTipListReq.
     */
    private String timestamp;
    private String md5;

    public void setEntryId(String entryId) {
        this.entryId = entryId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setOptType(String optType) {
        this.optType = optType;
    }

    public void setSystemType(String systemType) {
        this.systemType = systemType;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
