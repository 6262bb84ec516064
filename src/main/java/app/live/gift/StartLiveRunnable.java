/*
 * Runnable wrapper that starts the cover upload for the held activity each time it runs.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.live.StartLiveActivity;

public class StartLiveRunnable implements Runnable {
    final StartLiveActivity activity;
    public StartLiveRunnable(StartLiveActivity activity) {
        this.activity=activity;
    }

    @Override
    public void run() {
        StartLiveActivity.uploadCover(activity);
    }
}
