/*
 * Runnable that, when run, calls sendWindowMessage on the held activity, doing the same work as
 * ActivityRefreshTask.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.base.BaseActivity;

public class ActivityUpdateTask implements Runnable {
    final BaseActivity activity;

    public ActivityUpdateTask(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.sendWindowMessage();
    }
}
