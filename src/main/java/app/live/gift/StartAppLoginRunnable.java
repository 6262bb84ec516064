/*
 * Marks a login as pending on StartAppActivity, then relays a login request with code 7, the
 * stored account and the short value 2.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.login.StartAppActivity;

public class StartAppLoginRunnable implements Runnable {
	final StartAppActivity activity;

	public StartAppLoginRunnable(StartAppActivity activity) {
		this.activity = activity;
	}

	public void run() {
		StartAppActivity.setLoginPending(this.activity, true);
		StartAppActivity.relayLoginRequest(this.activity, 7,
				StartAppActivity.getAccount(this.activity), (short) 2);
	}
}
