/*
 * Runnable that, when run, asks the held activity to send its window message and keeps no state
 * beyond that activity.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.base.BaseActivity;

public class ActivityRefreshTask implements Runnable {
    final BaseActivity activity;

    public ActivityRefreshTask(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.sendWindowMessage();
    }
}
