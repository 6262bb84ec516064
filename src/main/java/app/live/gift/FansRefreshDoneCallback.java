package app.live.gift;

import com.torrizo.shop.live.activity.wode.WoDeFansActivity;

/**
 * Confirmation callback that sets the fans screen's has-more flag back to true when the dialog is
 * confirmed.
 */
public class FansRefreshDoneCallback implements ToastUtil.DialogConfirmCallback {

    WoDeFansActivity activity;

    public FansRefreshDoneCallback(WoDeFansActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onConfirm() {

        WoDeFansActivity.setHasMore(activity, true);
    }
}
