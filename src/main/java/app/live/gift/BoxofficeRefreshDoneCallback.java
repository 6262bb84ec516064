/*
 * Confirmation callback that sets the box office screen's has-more flag back to true when the
 * dialog is confirmed.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.wode.WoDeBoxcofficeActivity;

public class BoxofficeRefreshDoneCallback implements ToastUtil.DialogConfirmCallback {

    WoDeBoxcofficeActivity activity;

    public BoxofficeRefreshDoneCallback(WoDeBoxcofficeActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onConfirm() {

        WoDeBoxcofficeActivity.setHasMore(activity, true);
    }
}
