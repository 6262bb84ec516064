/*
 * First-stage OAuth listener. On success it either reports the OAuth map straight to AuthHelper's
 * callback or, when a profile was requested, asks the share API for the platform's user info and
 * lets AuthListener report that result instead.
 */
package app.live.gift;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.torrizo.shop.live.activity.base.MyApplication;

import java.util.Map;

final class ProfileAuthListener implements UMAuthListener {
    final boolean fetchProfile;
    final Activity activity;

    ProfileAuthListener(boolean fetchProfile, Activity activity) {
        this.fetchProfile = fetchProfile;
        this.activity = activity;
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> map) {
        if (fetchProfile) {
            // The callback is not called here; AuthListener calls it when the profile request
            // reports back.
            MyApplication.mShareAPI.getPlatformInfo(activity, platform, AuthHelper.authListener);
        } else {
            if (AuthHelper.callback != null) {
                AuthHelper.callback.onSuccess(platform, map);
            }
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
