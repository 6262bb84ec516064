/*
 * Runnable that closes the activity's loading dialog when it is showing and the activity is not
 * finishing, then passes the given flag to the activity's login-state handler.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.base.BaseActivity;

public class DismissDialogTask implements Runnable {
    final BaseActivity activity;
    final boolean flag;

    public DismissDialogTask(BaseActivity activity, boolean flag) {
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public void run() {
        if (activity.loadingDialog != null && !activity.isFinishing() && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }

        // The state is reported even when the dialog was not dismissed.
        activity.onLoginStateChanged(flag);
    }
}
