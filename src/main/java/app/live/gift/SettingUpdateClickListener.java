/*
 * Handles the buttons of the update dialog: any click closes the dialog, and the confirm button
 * starts UpdateService with the stored download URL under the "updateurl" extra. The isDownloading
 * check keeps a second confirm from starting the service again while a download is in progress.
 */
package app.live.gift;

import android.content.Intent;
import android.view.View;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.shop.MySettingActivity;
import com.torrizo.shop.live.server.UpdateService;

public class SettingUpdateClickListener implements View.OnClickListener {
	final MySettingActivity activity;

	public SettingUpdateClickListener(final MySettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		if (MySettingActivity.getUpdateDialog(activity) != null
				&& MySettingActivity.getUpdateDialog(activity).isShowing()) {
			MySettingActivity.getUpdateDialog(activity).dismiss();
		}
		switch (v.getId()) {
		case R.id.bscd_sure:
			if (!UpdateService.isDownloading()) {
				Intent it = new Intent();
				it.setClass(activity, UpdateService.class);
				it.putExtra("updateurl",
						MySettingActivity.getVersion(activity));
				activity.startService(it);
			}
			break;
		}
	}
}
