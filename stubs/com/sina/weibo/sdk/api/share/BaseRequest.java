// Stand-in for the Sina Weibo SDK, not served on Maven Central: only the members this app calls.
package com.sina.weibo.sdk.api.share;

/**
 * A request to the Weibo client; the transaction names it in the response.
 */
public abstract class BaseRequest {
    public String transaction;
}
