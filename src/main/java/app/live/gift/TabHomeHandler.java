/*
 * Handles messages for the home activity. Message 311 clears the login-pending flag, and every
 * other message is ignored.
 */
package app.live.gift;

import android.os.Handler;
import android.os.Message;

import com.torrizo.shop.live.activity.main.TabHomeActivity;

public class TabHomeHandler extends Handler {
	final TabHomeActivity activity;

	public TabHomeHandler(TabHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 311:
				TabHomeActivity.setLoginPending(activity, false);
				break;
			default:
				break;
		}
	}
}
