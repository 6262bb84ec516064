/*
 * Status text plus a list of RoomNoticeMessage entries; the list getter returns null when nothing
 * filled it.
 */
package com.torrizo.shop.live.paramater;

import java.util.List;

/**
 * Reply of the room notice; ret "1" means success.
 */
public class RoomNoticeMessageRes {
    private String ret;
    private List<RoomNoticeMessage> data;

    public String getRet() {
        return ret;
    }

    public List<RoomNoticeMessage> getData() {
        return data;
    }
}
