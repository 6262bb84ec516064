/*
 * Confirmation callback that sets the diamond detail screen's has-more flag back to true when the
 * dialog is confirmed.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.wode.WoDeDiamandMXActivity;

public class DiamandRefreshDoneCallback implements ToastUtil.DialogConfirmCallback {

    WoDeDiamandMXActivity activity;

    public DiamandRefreshDoneCallback(WoDeDiamandMXActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onConfirm() {

        WoDeDiamandMXActivity.setHasMore(activity, true);
    }
}
