/*
 * Write-only request: the caller sets timestamp and md5, and nothing here reads them back.
 */
package com.torrizo.shop.live.paramater;

/**
 * Request of promptMessageUrl.
 */
public class LiveTipListReq {
    private int timestamp;
    private String md5;

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
