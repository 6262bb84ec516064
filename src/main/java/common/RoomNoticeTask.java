/*
 * A Runnable that posts the room-notice request when it runs. It reads the body and the callback
 * from the activity at run time, not when the task was made, so a body changed in between is the
 * one sent.
 */
package common;

import com.torrizo.shop.live.activity.main.TabRoomActivity;
import com.torrizo.shop.live.http.HttpUtil;

/**
 * Sends the room-notice request prepared by TabRoomActivity.requestRoomNotice as form field
 * param. The reply goes to the screen's TabRoomCallback.
 */
public class RoomNoticeTask implements Runnable {
    private final TabRoomActivity activity;

    public RoomNoticeTask(TabRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        HttpUtil.postWithParam(HttpUtil.roomNoticeUrl, TabRoomActivity.getNoticeBody(activity),
                TabRoomActivity.getCallback(activity));
    }
}
