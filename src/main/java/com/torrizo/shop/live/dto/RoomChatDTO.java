/*
 * Plain bean for one chat entry, filled through its setters and read back through its getters,
 * with no logic of its own.
 */
package com.torrizo.shop.live.dto;

/**
 * One line of the live room's chat list. msgType picks how RoomChatAdapter shows it: "9" system
 * text, "5" and "7" notices, "2" a gift (giftId), "4" a heart, other values a plain message with
 * the sender's level badge and name.
 */
public class RoomChatDTO {

    private long fromUserId;

    private String fromName;

    private long userLv;

    private String content;

    /**
     * Kept as text, so a type must be set as a string such as "2"; a number never matches the
     * cases listed above.
     */
    private String msgType;

    /**
     * Stays 0 until set.
     */
    private long giftId;

    public long getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(long fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public long getUserLv() {
        return userLv;
    }

    public void setUserLv(long userLv) {
        this.userLv = userLv;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public long getGiftId() {
        return giftId;
    }

    public void setGiftId(long giftId) {
        this.giftId = giftId;
    }
}
