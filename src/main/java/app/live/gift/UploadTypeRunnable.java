/*
 * Starts the head image upload for the activity's current channel, passing "userImg" or "zbbj"
 * through unchanged; any other channel value does nothing.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.main.TabMeActivity;

public class UploadTypeRunnable implements Runnable {

    final TabMeActivity activity;

    public UploadTypeRunnable(TabMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (TabMeActivity.getChannel(activity).equals("userImg")) {
            activity.uploadHeadImg("userImg");
        } else if (TabMeActivity.getChannel(activity).equals("zbbj")) {
            activity.uploadHeadImg("zbbj");
        }
    }
}
