/*
 * Handles a third-party login result by sending a bind request for the activity's current platform
 * type, using the returned user id and access token. QQ and WeChat return the id under openid, and
 * Sina returns it under uid. Any other platform, a null map or a null media sends nothing, and
 * errors and cancels are ignored.
 */
package app.live.gift;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.torrizo.shop.live.activity.wode.MyBoundActivity;

import java.util.Map;

public class ShareAuthListener implements AuthHelper.AuthCallback {
    final MyBoundActivity activity;

    public ShareAuthListener(MyBoundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(SHARE_MEDIA media, Map<String, String> map) {
        if (map != null) {
            if (media != null && media.equals(SHARE_MEDIA.QQ)) {
                MyBoundActivity.sendBind(activity, MyBoundActivity.getPlatformType(activity), map.get("openid"), "", map.get("access_token"));
            } else if (media != null && media.equals(SHARE_MEDIA.WEIXIN)) {
                MyBoundActivity.sendBind(activity, MyBoundActivity.getPlatformType(activity), map.get("openid"), "", map.get("access_token"));
            } else if (media != null && media.equals(SHARE_MEDIA.SINA)) {
                MyBoundActivity.sendBind(activity, MyBoundActivity.getPlatformType(activity), map.get("uid"), "", map.get("access_token"));
            }
        }
    }

    @Override
    public void onError() {

    }

    @Override
    public void onCancel() {

    }
}
