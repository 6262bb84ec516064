/*
 * Converts a third-party authorization result into an app login for LoginActivity. onComplete
 * picks the platform, records a numeric platform type in the activity and in the shared user
 * preferences, maps the platform's gender field to 1 or 2, and passes the profile fields to
 * startLogin. Errors, cancellations and a null data map only close the loading dialog, and
 * platforms other than QQ, WeChat and Sina start no login.
 */
package app.live.gift;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.activity.login.LoginActivity;

import java.util.Map;

public class LoginAuthListener implements UMAuthListener {
    final LoginActivity activity;

    public LoginAuthListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        // Without data there is nothing to log in with, so only the loading dialog is closed.
        if (data == null) {
            if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
            return;
        }
        // This runs before the platform check, so the profile_image_url value reaches
        // setAccountName even for platforms that no branch handles.
        LoginActivity.setAccountName(activity, data.get("profile_image_url"));
        short gender;
        if (platform != null && platform.equals(SHARE_MEDIA.QQ)) {
            // QQ reports gender as text: "男" gives 1, and anything else, including a missing
            // value, gives 2.
            gender = "男".equals(data.get("gender")) ? (short) 1 : 2;
            LoginActivity.setPlatformType(activity, 2);
            // The type is written to the activity first, so the value read back for the
            // preferences and for startLogin is that same 2.
            BaseActivity.userPrefs.setPlatform(LoginActivity.getPlatformType(activity));
            LoginActivity.startLogin(activity, LoginActivity.getPlatformType(activity),
                    data.get("openid"), data.get("screen_name"), data.get("profile_image_url"),
                    gender, "", (short) 2, "", data.get("province"), data.get("city"));
        } else if (platform != null && platform.equals(SHARE_MEDIA.WEIXIN)) {
            LoginActivity.setPlatformType(activity, 3);
            BaseActivity.userPrefs.setPlatform(LoginActivity.getPlatformType(activity));
            BaseActivity.userPrefs.setUnionId(data.get("unionid"));
            // Short.valueOf parses WeChat's gender directly, so it has to arrive as a numeric
            // string.
            gender = Short.valueOf(data.get("gender"));
            LoginActivity.startLogin(activity, LoginActivity.getPlatformType(activity),
                    data.get("openid"), data.get("screen_name"), data.get("profile_image_url"),
                    gender, "", (short) 2, "", data.get("province"), data.get("city"));
        } else if (platform != null && platform.equals(SHARE_MEDIA.SINA)) {
            // Sina uses "m" for 1. Its id replaces openid, and location fills the province slot
            // with an empty city.
            gender = "m".equals(data.get("gender")) ? (short) 1 : 2;
            LoginActivity.setPlatformType(activity, 4);
            BaseActivity.userPrefs.setPlatform(LoginActivity.getPlatformType(activity));
            LoginActivity.startLogin(activity, LoginActivity.getPlatformType(activity),
                    data.get("id"), data.get("screen_name"), data.get("profile_image_url"),
                    gender, "", (short) 2, "", data.get("location"), "");
        }
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }
}
