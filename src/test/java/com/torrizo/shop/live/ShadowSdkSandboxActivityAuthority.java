/*
 * Replaces, in Robolectric runs, the platform's static SDK-sandbox activity check with one that
 * answers false for every context and intent. Like any custom shadow, it takes effect only where
 * the test configuration lists it.
 */
package com.torrizo.shop.live;

import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The tab host runs its tabs as embedded activities (LocalActivityManager). Under Robolectric the
 * platform's SDK-sandbox check on that path reaches an unsupported package-manager call; no tab is
 * a sandbox activity, so it answers no.
 */
@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
public class ShadowSdkSandboxActivityAuthority {

    @Implementation
    protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
        return false;
    }
}
