/*
 * On click, dismisses the home activity's loading dialog, but only when one exists and is showing.
 * Otherwise the click does nothing.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.activity.main.TabHomeActivity;

public class TabHomeDismissClickListener implements View.OnClickListener {
	final TabHomeActivity activity;

	public TabHomeDismissClickListener(TabHomeActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		if (TabHomeActivity.getLoadingDialog(activity) != null && TabHomeActivity.getLoadingDialog(activity).isShowing()) {
			TabHomeActivity.getLoadingDialog(activity).dismiss();
		}
	}
}
