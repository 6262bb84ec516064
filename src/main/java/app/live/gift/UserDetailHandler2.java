/*
 * Runs banner updates for the user detail screen as posted messages: what 309 rebuilds the
 * banners, 310 moves the pager to the activity's current banner index, and any other code is
 * ignored.
 */
package app.live.gift;

import android.os.Handler;
import android.os.Message;

import com.torrizo.shop.live.activity.wode.UserDetailActivity;

/**
 * The no-argument Handler constructor binds this handler to the Looper of the thread that creates
 * it.
 */
public class UserDetailHandler2 extends Handler {

    final UserDetailActivity activity;

    public UserDetailHandler2(UserDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // 309: refresh the banner, 310: show the current banner page
        switch (msg.what) {
            case 309:
                UserDetailActivity.showBanners(activity);
                break;
            case 310://当前显示大图
                // The current banner index is read when the message is handled, not when it is
                // posted.
                UserDetailActivity.getBannerPager(activity).setCurrentItem(UserDetailActivity.getCurrentBannerIndex(activity));
                break;
        }
    }
}
