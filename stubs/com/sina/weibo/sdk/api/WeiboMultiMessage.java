// Stand-in for the Sina Weibo SDK, not served on Maven Central: only the members this app calls.
package com.sina.weibo.sdk.api;

/**
 * Multi-part message for newer Weibo clients.
 */
public class WeiboMultiMessage {
    public TextObject textObject;
}
