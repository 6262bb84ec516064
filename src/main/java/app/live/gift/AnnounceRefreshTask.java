/*
 * A TimerTask whose each run posts the fragment's update runnable to the fragment's handler, so
 * the update runs on that handler's thread instead of the timer's thread.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.main.TabWinActivity;

import java.util.TimerTask;

public class AnnounceRefreshTask extends TimerTask {

    final TabWinActivity.AnnounceFragment fragment;

    public AnnounceRefreshTask(TabWinActivity.AnnounceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        TabWinActivity.AnnounceFragment.getHandler(fragment)
                .post(TabWinActivity.AnnounceFragment.getUpdateRunnable(fragment));
    }
}
