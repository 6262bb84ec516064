/*
 * Runs when a newer version was found: unless the isCheckingUpdate flag is set, it builds and
 * shows the update confirm dialog wired to the activity's update click listener; the update flag
 * view is shown in either case.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.shop.MySettingActivity;

class UpdateAvailableRunnable implements Runnable {
	final UpdateCheckCallback parent;

	UpdateAvailableRunnable(UpdateCheckCallback parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		if (!MySettingActivity.isCheckingUpdate(parent.activity)) {
			MySettingActivity.setUpdateDialog(parent.activity, ToastUtil.createConfirmDialog(
					true, true, parent.activity,
					parent.activity.getString(R.string.win_update_msg),
					MySettingActivity.getUpdateClickListener(parent.activity)).build());
			MySettingActivity.getUpdateDialog(parent.activity).show();
		}
		MySettingActivity.getUpdateFlag(parent.activity).setVisibility(View.VISIBLE);
	}
}
