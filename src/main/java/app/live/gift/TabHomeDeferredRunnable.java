/*
 * Reconnects the live session if the activity's reconnect flag is set. The flag is cleared first,
 * so a later run does nothing until the flag is set again.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.main.TabHomeActivity;

public class TabHomeDeferredRunnable implements Runnable {
	final TabHomeActivity activity;

	public TabHomeDeferredRunnable(TabHomeActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		if (TabHomeActivity.getReconnectFlag(activity).get()) {
			TabHomeActivity.getReconnectFlag(activity).set(false);
			activity.reconnectLive();
		}
	}
}
