/*
 * Starts a social-platform OAuth login and routes its outcome to one caller-supplied callback kept
 * in a static field, which AuthListener and ProfileAuthListener read. Each call replaces the
 * previous callback, so only the latest caller is notified.
 */
package app.live.gift;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.torrizo.shop.live.activity.base.MyApplication;

import java.util.Map;

public class AuthHelper {

    public interface AuthCallback {
        void onSuccess(SHARE_MEDIA platform, Map<String, String> map);

        void onError();

        void onCancel();
    }

    static AuthCallback callback;

    /**
     * @param fetchProfile 是否拉取授权用户信息
     * @param activity     用于向友盟提供activity context
     * @param platform     授权平台
     */
    public static void authorize(boolean fetchProfile, Activity activity, SHARE_MEDIA platform,
                                 AuthCallback callback) {
        AuthHelper.callback = callback;

        // If the share API was never set up, no login starts and the stored callback never
        // receives a result.
        if (MyApplication.mShareAPI != null) {
            MyApplication.mShareAPI.doOauthVerify(activity, platform, new ProfileAuthListener(fetchProfile
                    , activity));
        }
    }

    public static UMAuthListener authListener = new AuthListener();
}
