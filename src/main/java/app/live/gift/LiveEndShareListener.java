/*
 * Share callback for the live-end screen. Every outcome closes the activity's loading dialog if it
 * is showing. A cancelled share also shows a toast.
 */
package app.live.gift;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.live.LiveEndGZActivity;

public class LiveEndShareListener implements ShareHelper2.ShareCallback {
    final LiveEndGZActivity activity;
    public LiveEndShareListener(LiveEndGZActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        // The chosen platform is not used. Success and error end the same way, with no message.
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onError() {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onCancel() {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        // The toast comes after the dialog closes, so it is not shown behind it.
        ToastUtil.showToast(activity, activity.getString(R.string.wo_search_cannel));
    }
}
