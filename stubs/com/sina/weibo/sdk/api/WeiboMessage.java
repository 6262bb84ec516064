// Stand-in for the Sina Weibo SDK, not served on Maven Central: only the members this app calls.
package com.sina.weibo.sdk.api;

/**
 * Single-part message for older Weibo clients.
 */
public class WeiboMessage {
    public TextObject mediaObject;
}
