/*
 * Handles the live room's close click. The anchor closes the live session through
 * closeLiveAsAnchor; any other user has the media stopped first and then the room activity
 * finished.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.activity.main.LiveRoomActivity;

public class LiveRoomClickListener implements View.OnClickListener {
	final LiveRoomActivity activity;

	public LiveRoomClickListener(LiveRoomActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if (LiveRoomActivity.isLiveAnchor(activity)) {
			activity.closeLiveAsAnchor();
		} else {
			activity.stopLiveMedia();
			activity.finishRoomActivity();
		}
	}
}
