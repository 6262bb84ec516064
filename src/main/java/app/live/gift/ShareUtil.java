/*
 * All reporting goes to MobclickAgent.onEvent: recordEvent and reportShare both fall through to
 * reportEvent, and sendEvent adds a map of string attributes to the event id.
 */
package app.live.gift;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * Reports share clicks and other user actions to Umeng analytics as custom events.
 */
public class ShareUtil {

    /**
     * Counts one event with id key, e.g. "shareWX" for a WeChat share.
     */
    public void reportEvent(Context context, String key) {
        MobclickAgent.onEvent(context, key);
    }

    public void recordEvent(Context context, String key) {
        reportEvent(context, key);
    }

    public void reportShare(Context context, String key) {
        reportEvent(context, key);
    }

    /**
     * Counts one event with id key and its attributes.
     */
    public void sendEvent(Context context, String key, Map<String, String> data) {
        MobclickAgent.onEvent(context, key, data);
    }
}
