// Stand-in for the Umeng Social SDK (share + social sign-in), not served on Maven Central: only the members this app calls.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Entry point for social sign-in. The platform bridges are not part of this build, so every
 * request ends in onCancel, delivered later on the main thread; nothing is ever reported as
 * authorized.
 */
public class UMShareAPI {
    private static final int ACTION_AUTHORIZE = 0;
    private static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;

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
        postCancel(platform, ACTION_AUTHORIZE, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        postCancel(platform, ACTION_GET_PROFILE, listener);
    }

    /**
     * No platform screen is ever opened, so there is no pending request to hand the result to.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void postCancel(final SHARE_MEDIA platform, final int action, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onCancel(platform, action);
            }
        });
    }
}
