/*
 * Hides the live room's second countdown view once that countdown ends.
 */
package app.live.gift;

import android.view.View;

import cn.iwgang.countdownview.CountdownView;

import com.torrizo.shop.live.activity.main.LiveRoomActivity;

public class LiveRoomSecondCountdownListener implements CountdownView.OnCountdownEndListener {
	final LiveRoomActivity activity;

	public LiveRoomSecondCountdownListener(LiveRoomActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onEnd(CountdownView paramCountdownView) {
		LiveRoomActivity.getSecondCountdownView(activity).setVisibility(View.GONE);
	}
}
