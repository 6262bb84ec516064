// Stand-in for the Sina Weibo SDK, not served on Maven Central: only the members this app calls.
package com.sina.weibo.sdk.api.share;

/**
 * The Weibo client's answer to a request: a WBConstants.ErrorCode and a message.
 */
public class BaseResponse {
    public int errCode;
    public String errMsg;
}
