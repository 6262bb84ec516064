/*
 * Turns share results into toasts on LiveEndAudienceActivity: one toast for success on any
 * platform, one for cancel, and nothing on error.
 */
package common;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.main.LiveEndAudienceActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.live.gift.ShareHelper2;
import app.live.gift.ToastUtil;

/**
 * Result of the QQ share on LiveEndAudienceActivity: success and cancel show a toast; an error
 * is left to the platform's own message.
 */
public class LiveEndQqShareListener implements ShareHelper2.ShareCallback {
    /**
     * The activity is both the toast's context and the source of its strings.
     */
    private final LiveEndAudienceActivity activity;

    public LiveEndQqShareListener(LiveEndAudienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        // The platform argument is not read, so every successful share shows the same toast.
        ToastUtil.showToast(activity, activity.getString(R.string.mbq_shareSuccess_success_toast));
    }

    @Override
    public void onError() {
    }

    @Override
    public void onCancel() {
        ToastUtil.showToast(activity, activity.getString(R.string.wo_search_cannel));
    }
}
