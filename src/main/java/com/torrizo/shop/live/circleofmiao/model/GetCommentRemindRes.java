/*
 * Holds the new-comment count and an avatar URL; unlike the other replies it does not extend
 * BaseRes, so it carries no BaseRes fields.
 */
package com.torrizo.shop.live.circleofmiao.model;

/**
 * Reply of commentRemindUrl: count of new comments and the newest commenter's avatar.
 */
public class GetCommentRemindRes {
    private int quantity;
    private String img;

    public int getQuantity() {
        return quantity;
    }

    public String getImg() {
        return img;
    }
}
