// Stand-in for the Sina Weibo SDK, not served on Maven Central: only the members this app calls.
package com.sina.weibo.sdk.api;

/**
 * Text part of a Weibo message.
 */
public class TextObject {
    public String text;
}
