/*
 * Holds a readable gainerId plus a write-only int timestamp and md5.
 */
package com.torrizo.shop.live.paramater;

/**
 * Request of submitOrderRecordUrl.
 */
public class SubmitOrderRecordReq {
    /**
     * A long; reads 0 when never assigned.
     */
    private long gainerId;
    private int timestamp;
    private String md5;

    public long getGainerId() {
        return gainerId;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
