/*
 * Confirm callback for a Me tab dialog; confirming does nothing but call triggerErrorToast on the
 * activity.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.main.TabMeActivity;

public class TabMeDialogListener implements ToastUtil.DialogConfirmCallback {

    final TabMeActivity activity;

    public TabMeDialogListener(TabMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        TabMeActivity.triggerErrorToast(activity);
    }
}
