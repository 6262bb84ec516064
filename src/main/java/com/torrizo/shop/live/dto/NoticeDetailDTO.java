/*
 * Holds one stored system notice for one user, read back by its type to list the notices under a
 * NoticeDTO summary. The server sends ids as BigInteger, and they are kept as long.
 */
package com.torrizo.shop.live.dto;

import java.io.Serializable;
import java.math.BigInteger;

import org.litepal.crud.DataSupport;

/**
 * One system notice of the current user, of a type 101 to 104, with its content and date
 * (seconds).
 */
public class NoticeDetailDTO extends DataSupport implements Serializable {

    private long currentUserId;

    /**
     * Use noticeId to avoid storing the same notice twice, since the row id LitePal assigns is
     * local.
     */
    private long noticeId;

    private long type;

    private String content;

    private long date;

    public void setCurrentUserId(long currentUserId) {
        this.currentUserId = currentUserId;
    }

    public long getNoticeId() {
        return noticeId;
    }

    /**
     * The server sends the id as a BigInteger; it is stored as a long.
     */
    public void setNoticeId(BigInteger noticeId) {
        this.noticeId = noticeId.longValue();
    }

    public long getType() {
        return type;
    }

    public void setType(long type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }
}
