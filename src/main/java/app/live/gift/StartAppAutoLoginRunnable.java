/*
 * Sets the app-wide auto-login flag before moving on, so startNextScreen and whatever it opens
 * already see isAutoLogin as true.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.activity.login.StartAppActivity;

public class StartAppAutoLoginRunnable implements Runnable {
	final StartAppActivity activity;

	public StartAppAutoLoginRunnable(StartAppActivity activity) {
		this.activity = activity;
	}

	public void run() {
		MyApplication.isAutoLogin = true;
		StartAppActivity.startNextScreen(this.activity);
	}
}
