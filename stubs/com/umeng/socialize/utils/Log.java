// Stand-in for the Umeng Social SDK (share + social sign-in), not served on Maven Central: only the members this app calls.
package com.umeng.socialize.utils;

/**
 * The SDK's logger, writing to logcat.
 */
public class Log {
    private static final String TAG = "umengsocial";

    public static void e(String msg) {
        android.util.Log.e(TAG, msg);
    }
}
