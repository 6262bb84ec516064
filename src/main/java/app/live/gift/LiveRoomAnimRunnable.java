/*
 * Starts a 500 ms linear integer animation from the activity's target width to the horizontal
 * list's current width. Each frame goes to LiveRoomAnimUpdateListener, and the start and end go to
 * LiveRoomAnimListener.
 */
package app.live.gift;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import com.torrizo.shop.live.activity.main.LiveRoomActivity;

public class LiveRoomAnimRunnable implements Runnable {
	final LiveRoomActivity activity;

	public LiveRoomAnimRunnable(LiveRoomActivity activity) {
		this.activity = activity;
	}

	public void run() {
		ValueAnimator va = ValueAnimator.ofInt(LiveRoomActivity.getAnimTargetWidth(activity),
				LiveRoomActivity.getHorListView(activity).getWidth());
		va.addUpdateListener(new LiveRoomAnimUpdateListener(this));
		va.addListener(new LiveRoomAnimListener(this));
		va.setDuration(500L);
		va.setInterpolator(new LinearInterpolator());
		va.start();
	}
}
