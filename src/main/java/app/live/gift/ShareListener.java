/*
 * Passes share outcomes to ShareHelper2's current static callback and does nothing when it is
 * null. Only the success path forwards the platform; the error's throwable is dropped.
 */
package app.live.gift;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

final class ShareListener implements UMShareListener {
    @Override
    public void onResult(SHARE_MEDIA platform) {
        if (ShareHelper2.callback != null) {
            ShareHelper2.callback.onResult(platform);
        }
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        if (ShareHelper2.callback != null) {
            ShareHelper2.callback.onError();
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        if (ShareHelper2.callback != null) {
            ShareHelper2.callback.onCancel();
        }
    }
}
