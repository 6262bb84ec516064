/*
 * Holds one stored chat line, scoped to the logged-in user by currentUserId so that rows of
 * several accounts on one device stay apart. LitePal builds the columns from the field names, and
 * Serializable lets a line be passed in an Intent.
 */
package com.torrizo.shop.live.dto;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * One chat line between the current user and userId, the other party. isLeft "0" is a line
 * received from userId, any other value a line the current user sent.
 */
public class ChatDTO extends DataSupport implements Serializable {

    /**
     * Write-only here; it sets which account a row belongs to, and queries filter on the column.
     */
    private long currentUserId;

    /**
     * the other party of the chat
     */
    private long userId;

    private String content;

    /**
     * send time, in seconds
     */
    private long date;

    /**
     * A String, so compare it with "0".equals(isLeft); == would compare references, not text.
     */
    private String isLeft;

    private String headUrl;

    /**
     * relation and isSuccess have setters only, so they are stored but cannot be read through this
     * class.
     */
    private short relation;

    private short isSuccess;

    /**
     * The other party's certification state at the time the line was stored.
     */
    private short certificationState;

    public void setCurrentUserId(long currentUserId) {
        this.currentUserId = currentUserId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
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

    public String getIsLeft() {
        return isLeft;
    }

    public void setIsLeft(String isLeft) {
        this.isLeft = isLeft;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setRelation(short relation) {
        this.relation = relation;
    }

    public void setIsSuccess(short isSuccess) {
        this.isSuccess = isSuccess;
    }

    public short getCertificationState() {
        return certificationState;
    }

    public void setCertificationState(short certificationState) {
        this.certificationState = certificationState;
    }
}
