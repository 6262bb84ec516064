/*
 * Write-only request of three strings; type, timestamp and md5 go in through setters and are never
 * read back here.
 */
package com.torrizo.shop.live.paramater;

/**
 * Request of the room notice.
 */
public class RoomNoticeMessageReq {
    private String type;
    private String timestamp;
    private String md5;

    public void setType(String type) {
        this.type = type;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
