/*
 * Converts a third-party authorization result into a login for LoginNewActivity. For QQ, WeChat
 * and Sina, onComplete stores a numeric login type in the activity and in the shared preferences,
 * and derives a gender of 1 or 2. It then starts a background thread for a non-blank avatar URL
 * and calls doLogin with the profile fields. A null data map, an error or a cancel only closes the
 * loading dialog, and other platforms do nothing.
 */
package app.live.gift;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.activity.login.LoginNewActivity;

import java.util.Map;

public class LoginNewAuthListener implements UMAuthListener {
    final LoginNewActivity activity;

    public LoginNewAuthListener(LoginNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        // Without data only the dialog is closed and no login is attempted.
        if (data == null) {
            if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
            return;
        }
        short gender;
        if (platform != null && platform.equals(SHARE_MEDIA.QQ)) {
            // "男" maps to 1; any other QQ gender, or none, maps to 2.
            gender = "男".equals(data.get("gender")) ? (short) 1 : 2;
            LoginNewActivity.setLoginType(activity, 2);
            BaseActivity.userPrefs.setPlatform(LoginNewActivity.getLoginType(activity));
            String qqAvatar = data.get("profile_image_url");
            // The avatar thread runs alongside doLogin, so its setter may finish before or after
            // the login call starts.
            if (!ValidateUtils.isAnyBlank(qqAvatar)) {
                new LoginNewQqAvatarThread(this, qqAvatar).start();
            }
            LoginNewActivity.doLogin(activity, LoginNewActivity.getLoginType(activity),
                    data.get("openid"), data.get("screen_name"), data.get("profile_image_url"),
                    gender, "", (short) 2, "", data.get("province"), data.get("city"));
        } else if (platform != null && platform.equals(SHARE_MEDIA.WEIXIN)) {
            LoginNewActivity.setLoginType(activity, 3);
            BaseActivity.userPrefs.setPlatform(LoginNewActivity.getLoginType(activity));
            BaseActivity.userPrefs.setUnionId(data.get("unionid"));
            // Short.valueOf parses WeChat's gender, so it has to arrive as a numeric string.
            gender = Short.valueOf(data.get("gender"));
            String wxAvatar = data.get("profile_image_url");
            if (!ValidateUtils.isAnyBlank(wxAvatar)) {
                new LoginNewWeixinAvatarThread(this, wxAvatar).start();
            }
            LoginNewActivity.doLogin(activity, LoginNewActivity.getLoginType(activity),
                    data.get("openid"), data.get("screen_name"), data.get("profile_image_url"),
                    gender, "", (short) 2, "", data.get("province"), data.get("city"));
        } else if (platform != null && platform.equals(SHARE_MEDIA.SINA)) {
            // For Sina, "m" gives 1. The id field stands in for openid, location fills the
            // province slot and the city is empty.
            gender = "m".equals(data.get("gender")) ? (short) 1 : 2;
            String sinaAvatar = data.get("profile_image_url");
            if (!ValidateUtils.isAnyBlank(sinaAvatar)) {
                new LoginNewSinaAvatarThread(this, sinaAvatar).start();
            }
            LoginNewActivity.setLoginType(activity, 4);
            BaseActivity.userPrefs.setPlatform(LoginNewActivity.getLoginType(activity));
            LoginNewActivity.doLogin(activity, LoginNewActivity.getLoginType(activity),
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
