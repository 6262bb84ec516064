// Stand-in for the Sina Weibo SDK, not served on Maven Central: only the members this app calls.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

/**
 * Talks to the installed Weibo client.
 */
public interface IWeiboShareAPI {
    boolean isWeiboAppSupportAPI();

    int getWeiboAppSupportAPI();

    boolean sendRequest(Activity activity, BaseRequest request);

    boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler);
}
