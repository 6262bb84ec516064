// Stand-in for the Sina Weibo SDK, not served on Maven Central: only the members this app calls.
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {

    /**
     * Receives the Weibo client's answer to a share request.
     */
    interface Response {
        void onResponse(BaseResponse response);
    }
}
