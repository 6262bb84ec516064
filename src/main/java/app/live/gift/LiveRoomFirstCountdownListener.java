/*
 * Hides the live room's first countdown view once that countdown ends.
 */
package app.live.gift;

import android.view.View;

import cn.iwgang.countdownview.CountdownView;

import com.torrizo.shop.live.activity.main.LiveRoomActivity;

public class LiveRoomFirstCountdownListener implements CountdownView.OnCountdownEndListener {
	final LiveRoomActivity activity;

	public LiveRoomFirstCountdownListener(LiveRoomActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onEnd(CountdownView paramCountdownView) {
		LiveRoomActivity.getFirstCountdownView(activity).setVisibility(View.GONE);
	}
}
