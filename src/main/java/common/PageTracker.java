/*
 * Static hooks that send one Umeng event each time a screen is created. They pass the application
 * context, so no activity is held.
 */
package common;

import com.torrizo.ark.base.BaseApp;
import com.umeng.analytics.MobclickAgent;

/**
 * Counts screen openings as Umeng analytics events.
 */
public class PageTracker {

    public static void onTabRoomCreate() {
        MobclickAgent.onEvent(BaseApp.gContext, "tabRoomCreate");
    }

    public static void onLiveEndAudienceCreate() {
        MobclickAgent.onEvent(BaseApp.gContext, "liveEndAudienceCreate");
    }
}
