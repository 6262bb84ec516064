/*
 * Starts a share through the social share library and routes the result to one caller callback
 * kept in a static field that ShareListener reads. Each call replaces the previous callback.
 */
package app.live.gift;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.torrizo.shop.live.activity.base.MyApplication;

/**
 * 分享助手2
 * 
 */
public class ShareHelper2 {

    public interface ShareCallback {
        void onResult(SHARE_MEDIA platform);

        void onError();

        void onCancel();
    }

    static ShareCallback callback;

    public static void share2(Activity activity, SHARE_MEDIA platform, String content, UMImage image,
                              String url, String title, ShareCallback callback) {

        ShareHelper2.callback = callback;

        // Without an initialized share API, nothing is sent and the stored callback is never
        // called.
        if (MyApplication.mShareAPI != null) {
            ShareAction action = new ShareAction(activity);
            // Text, target URL and title are added only when ValidateUtils.isAnyBlank returns
            // false for them, and the image only when it is non-null, so empty parts are left out
            // of the share.
            if (!ValidateUtils.isAnyBlank(content)) {
                action.withText(content);
            }

            if (image != null) {
                action.withMedia(image);
            }

            if (!ValidateUtils.isAnyBlank(url)) {
                action.withTargetUrl(url);
            }

            if (!ValidateUtils.isAnyBlank(title)) {
                action.withTitle(title);
            }

            action.setPlatform(platform).setCallback(shareListener).share();
        }
    }

    private static UMShareListener shareListener = new ShareListener();
}
