/*
 * Holds, for one notice type and one user, the latest notice and an unread count; the single
 * notices are stored separately. LitePal maps the fields to columns by name, and ids arriving as
 * BigInteger are narrowed to long.
 */
package com.torrizo.shop.live.dto;

import java.io.Serializable;
import java.math.BigInteger;

import org.litepal.crud.DataSupport;

/**
 * Summary of one system notice type (101 to 104) for the current user: the latest notice's id,
 * name, content and date (seconds) and the unread count. The single notices are NoticeDetailDTOs.
 */
public class NoticeDTO extends DataSupport implements Serializable {

    private long currentUserId;

    /**
     * Only the latest notice's id; it has a setter but no getter here.
     */
    private long noticeId;

    /**
     * A long type code; the values 101 to 104 each have their own summary row.
     */
    private long type;

    private String name;

    private String content;

    private long date;

    /**
     * The number of unread notices of this type; a notice that is read should lower it.
     */
    private int count;

    public long getCurrentUserId() {
        return currentUserId;
    }

    public void setCurrentUserId(long currentUserId) {
        this.currentUserId = currentUserId;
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

    public void setName(String name) {
        this.name = name;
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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
