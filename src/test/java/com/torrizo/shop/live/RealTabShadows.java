/*
 * Empty shadows that, when registered, replace Robolectric's default shadows for TabActivity,
 * TabHost and TabSpec, so the platform's tab code runs.
 */
package com.torrizo.shop.live;

import android.app.TabActivity;
import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabActivity and TabHost shadows keep tabs as records and start no tab
 * activity. These empty shadows put the platform's code back, so the tab host runs its tabs as the
 * app does on a device.
 */
public class RealTabShadows {

    @Implements(TabActivity.class)
    public static class RealTabActivity extends ShadowActivityGroup {
    }

    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
