/*
 * Read-only single notice string, null until assigned.
 */
package com.torrizo.shop.live.paramater;

/**
 * A room notice text.
 */
public class RoomNoticeMessage {
    private String notice;

    public String getNotice() {
        return notice;
    }
}
