/*
 * Passes every argument to ShareHelper2.share2 unchanged and in the same order, so sharing behaves
 * the same whichever name is called.
 */
package app.live.gift;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * The name some screens use for ShareHelper2.share2.
 */
public class ShareLauncher {

    public static void share(Activity activity, SHARE_MEDIA platform, String content, UMImage image,
                             String url, String title, ShareHelper2.ShareCallback callback) {
        ShareHelper2.share2(activity, platform, content, image, url, title, callback);
    }
}
