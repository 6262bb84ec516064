/*
 * Passes every frame of the width animation from LiveRoomAnimRunnable to the activity's
 * animateHorizontal, always with false as the flag.
 */
package app.live.gift;

import android.animation.ValueAnimator;

import com.torrizo.shop.live.activity.main.LiveRoomActivity;

class LiveRoomAnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final LiveRoomAnimRunnable parent;

	LiveRoomAnimUpdateListener(LiveRoomAnimRunnable parent) {
		this.parent = parent;
	}

	public void onAnimationUpdate(ValueAnimator animation) {
		LiveRoomActivity.animateHorizontal(parent.activity, false, animation);
	}
}
