package app.live.gift;

import com.torrizo.shop.live.activity.wode.WoDeFollowActivity;

/**
 * Confirmation callback that sets the follow screen's has-more flag back to true when the dialog
 * is confirmed.
 */
public class FollowRefreshDoneCallback implements ToastUtil.DialogConfirmCallback {

    WoDeFollowActivity activity;

    public FollowRefreshDoneCallback(WoDeFollowActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onConfirm() {

        WoDeFollowActivity.setHasMore(activity, true);
    }
}
