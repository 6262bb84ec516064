/*
 * Forwards profile-fetch outcomes to AuthHelper's current static callback and does nothing when
 * none is set. Success passes on the platform and the returned key-value map, while error and
 * cancel carry no detail.
 */
package app.live.gift;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

final class AuthListener implements UMAuthListener {
    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> map) {
        if (AuthHelper.callback != null) {
            AuthHelper.callback.onSuccess(platform, map);
        }
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        if (AuthHelper.callback != null) {
            AuthHelper.callback.onError();
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        if (AuthHelper.callback != null) {
            AuthHelper.callback.onCancel();
        }
    }
}
