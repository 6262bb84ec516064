// Stand-in for the Tencent QQ open SDK, not served on Maven Central: only the members this app calls.
package com.tencent.tauth;

import android.content.Context;
import android.content.Intent;

/**
 * Entry point of the QQ SDK. The bridge to the QQ client is not part of this build, so no QQ
 * screen is ever opened and there is never a result to hand on.
 */
public class Tencent {
    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /**
     * Returns whether the result belonged to a QQ request; none ever does here.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
