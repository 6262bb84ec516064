/*
 * Wraps the activity's invokeUpload step as a Runnable so it can be posted or scheduled; it runs
 * on whatever thread executes it.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.wode.WoDeAdviceActivity;

public class AdviceRunnable implements Runnable {
    final WoDeAdviceActivity activity;

    public AdviceRunnable(WoDeAdviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WoDeAdviceActivity.invokeUpload(activity);
    }
}
