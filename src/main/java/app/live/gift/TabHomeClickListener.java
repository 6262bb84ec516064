/*
 * Any click opens the wireless settings through TabHomeActivity.launchWirelessSettings.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.activity.main.TabHomeActivity;

public class TabHomeClickListener implements View.OnClickListener {
	final TabHomeActivity activity;

	public TabHomeClickListener(TabHomeActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		TabHomeActivity.launchWirelessSettings(activity);
	}
}
