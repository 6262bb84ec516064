/*
 * A Runnable that hides TabRoomActivity's share tip when it runs, and holds the activity until
 * then.
 */
package common;

import com.torrizo.shop.live.activity.main.TabRoomActivity;

/**
 * Hides the share tip of TabRoomActivity when its display time is over.
 */
public class HideShareTipRunnable implements Runnable {
    private final TabRoomActivity activity;

    public HideShareTipRunnable(TabRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideShareTip();
    }
}
