/*
 * Holds one row of the conversation list for the logged-in user and one friend; the pair
 * (currentUserId, friendUserId) identifies the conversation. LitePal maps the fields to columns by
 * name, and Serializable lets a row be passed in an Intent.
 */
package com.torrizo.shop.live.dto;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * One conversation of the current user with a friend, as stored by MessageDao: the last message's
 * content and time (seconds), the unread count and the friend's name, head url, relation and
 * certification state.
 */
public class MessageDTO extends DataSupport implements Serializable {

    /**
     * Keeps the rows of different accounts on one device apart.
     */
    private long currentUserId;

    private long friendUserId;

    /**
     * name, headUrl and certificationState describe the friend and are copied onto the row, so the
     * list can show them without another lookup.
     */
    private String name;

    private String headUrl;

    /**
     * Only the latest message is kept; a newer one overwrites content and time.
     */
    private String content;

    /**
     * time of the last message, in seconds
     */
    private long time;

    /**
     * unread messages
     */
    private int count;

    /**
     * 1 and 3 form one list, every other value the second (WGZ) list
     */
    private short relation;

    private short certificationState;

    public long getCurrentUserId() {
        return currentUserId;
    }

    public void setCurrentUserId(long currentUserId) {
        this.currentUserId = currentUserId;
    }

    public long getFriendUserId() {
        return friendUserId;
    }

    public void setFriendUserId(long friendUserId) {
        this.friendUserId = friendUserId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public short getRelation() {
        return relation;
    }

    public void setRelation(short relation) {
        this.relation = relation;
    }

    public short getCertificationState() {
        return certificationState;
    }

    public void setCertificationState(short certificationState) {
        this.certificationState = certificationState;
    }
}
