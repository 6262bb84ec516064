/*
 * Runnable wrapper that calls SubmittedPersonalDataActivity.submitData for the held activity each
 * time it runs.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.live.SubmittedPersonalDataActivity;

public class SubmittedActivityRunnable implements Runnable {
    final SubmittedPersonalDataActivity activity;
    public SubmittedActivityRunnable(SubmittedPersonalDataActivity activity) {
        this.activity=activity;
    }

    @Override
    public void run() {
        SubmittedPersonalDataActivity.submitData(activity);
    }
}
