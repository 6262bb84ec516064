/*
 * Confirm callback for ToastUtil that holds a TabBaseActivity; onConfirm has an empty body, so
 * confirming runs no code.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.base.TabBaseActivity;

public class TabActionListener implements ToastUtil.ConfirmCallback {

    final TabBaseActivity activity;

    public TabActionListener(TabBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
    }

}
