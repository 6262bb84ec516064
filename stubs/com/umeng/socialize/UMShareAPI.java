// Stand-in for the Umeng Social SDK (share + social sign-in), not served on Maven Central: only the members this app calls.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Entry point for social sign-in. The platform clients are not part of this build: a request is
 * answered, later on the main thread, with the account this device holds on the platform (an id
 * and a name made from the platform and the device's id), or with onCancel when a test's own call
 * to {@link #cancelNextRequest()} asked for it.
 */
public class UMShareAPI {
    private static final int ACTION_AUTHORIZE = 0;
    private static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;
    private static volatile boolean cancelNext;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * Whether the platform's own app is installed on the device.
     */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        String pkg;
        switch (platform) {
            case QQ:
            case QZONE:
                pkg = "com.tencent.mobileqq";
                break;
            case WEIXIN:
            case WEIXIN_CIRCLE:
                pkg = "com.tencent.mm";
                break;
            default:
                pkg = "com.sina.weibo";
                break;
        }
        try {
            activity.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(activity, platform, ACTION_AUTHORIZE, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(activity, platform, ACTION_GET_PROFILE, listener);
    }

    /**
     * No platform screen is ever opened, so there is no pending request to hand the result to.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * The next request ends in onCancel, as when the user backs out of the platform's screen.
     */
    public static void cancelNextRequest() {
        cancelNext = true;
    }

    private void answer(final Activity activity, final SHARE_MEDIA platform, final int action, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        final boolean cancel = cancelNext;
        cancelNext = false;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (cancel) {
                    listener.onCancel(platform, action);
                } else {
                    listener.onComplete(platform, action, profile(activity, platform));
                }
            }
        });
    }

    /**
     * The device's account on the platform, under the keys each platform's answer uses: the id as
     * openid (QQ, WeChat), uid and id (Weibo) and unionid, the name as screen_name, and the gender
     * in the platform's own form (WeChat's is a number, 0 for not given).
     */
    private static Map<String, String> profile(Context context, SHARE_MEDIA platform) {
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The id is built from the platform and device, so every request for one platform on one
        // device gives the same account; the access_token is also derived from that id and was
        // issued by no platform.
        String id = UUID.nameUUIDFromBytes((platform + ":" + device).getBytes(StandardCharsets.UTF_8))
                .toString().replace("-", "").toUpperCase();
        Map<String, String> data = new HashMap<String, String>();
        for (String key : new String[]{"openid", "uid", "id", "unionid"}) {
            data.put(key, id);
        }
        data.put("screen_name", platform + " " + id.substring(0, 6));
        data.put("access_token", UUID.nameUUIDFromBytes(id.getBytes(StandardCharsets.UTF_8)).toString());
        data.put("gender", platform == SHARE_MEDIA.WEIXIN ? "0" : "");
        data.put("profile_image_url", "");
        data.put("province", "");
        data.put("city", "");
        data.put("location", "");
        return data;
    }
}
