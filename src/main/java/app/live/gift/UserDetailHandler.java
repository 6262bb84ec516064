/*
 * Drives the user detail banner from messages: 309 calls showBanner, and 310 moves the pager to
 * the activity's current page index; other ids are ignored. As a Handler, it lets these updates be
 * posted to the thread it belongs to.
 */
package app.live.gift;

import android.os.Handler;
import android.os.Message;

import com.torrizo.shop.live.activity.shop.UserDetailShowActivity;

public class UserDetailHandler extends Handler {

	final UserDetailShowActivity activity;

	public UserDetailHandler(final UserDetailShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 309: {
			UserDetailShowActivity.showBanner(activity);
			break;
		}
		case 310: {
			UserDetailShowActivity.getBannerPager(activity).setCurrentItem(
					UserDetailShowActivity.getCurrentPage(activity));
			break;
		}
		default:
			break;
		}
	}
}
