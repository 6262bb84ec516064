/*
 * Dismisses the live room's toast dialog on click. The null and showing checks mean that clicks
 * before the dialog exists, or repeated clicks, do nothing.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.activity.main.LiveRoomActivity;

public class LiveRoomDismissListener implements View.OnClickListener {
	final LiveRoomActivity activity;

	public LiveRoomDismissListener(LiveRoomActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if ((LiveRoomActivity.getToastDialog(activity) != null)
				&& (LiveRoomActivity.getToastDialog(activity).isShowing())) {
			LiveRoomActivity.getToastDialog(activity).dismiss();
		}
	}
}
