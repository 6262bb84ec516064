/*
 * Drives the start-up ad screen from messages: 103 is a one-second countdown tick, 102 begins the
 * countdown, and 100 opens the tabbed main screen and closes this one. Other codes are ignored.
 */
package app.live.gift;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.torrizo.shop.live.activity.base.TabBaseActivity;
import com.torrizo.shop.live.activity.login.StartAdActivity;

public class StartAdHandler extends Handler {
	final StartAdActivity activity;

	public StartAdHandler(StartAdActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 103:
			// Without an ad image the tick skips the countdown entirely and goes to jumpToMain.
			if (StartAdActivity.getHasImage(activity)) {
				if (StartAdActivity.getCountdown(activity) > 0) {
					StartAdActivity.getWelcomeImage(activity).setVisibility(8);
					StartAdActivity.getAdLayout(activity).setVisibility(0);
					// The text shows the count before it is decremented: starting at 3, the ticks
					// display 3, 2 and 1 a second apart, and the fourth tick sees 0 and jumps to
					// the main screen.
					StartAdActivity.getTimeText(activity).setText(""
							+ StartAdActivity.getCountdown(activity));
					StartAdActivity.getHandler(activity).sendEmptyMessageDelayed(103, 1000L);
					StartAdActivity.decrementCountdown(activity);
				} else {
					StartAdActivity.jumpToMain(activity);
				}
			} else {
				StartAdActivity.jumpToMain(activity);
			}
			break;
		case 102:
			StartAdActivity.startCountdown(activity);
			break;
		case 100:
			Intent intent = new Intent(activity, TabBaseActivity.class);
			activity.startActivity(intent);
			activity.finish();
			break;
		}
	}
}
