/*
 * Tracks a view animation in the live room. A shared flag is raised on start; on end the animated
 * views are hidden, the flag is lowered and chat text for the stored index is dispatched.
 */
package app.live.gift;

import android.view.animation.Animation;

import com.torrizo.shop.live.activity.main.LiveRoomActivity;

public class LiveRoomAnimationListener implements Animation.AnimationListener {
	final LiveRoomActivity activity;
	final int index;

	public LiveRoomAnimationListener(LiveRoomActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	public void onAnimationStart(Animation animation) {
		LiveRoomActivity.getAnimating(activity).set(true);
	}

	public void onAnimationEnd(Animation animation) {
		// 4 is View.INVISIBLE, so both views keep their layout space while hidden.
		LiveRoomActivity.getFirstAnimView(activity).setVisibility(4);
		LiveRoomActivity.getNoticeBgLayout(activity).setVisibility(4);
		// The flag is lowered before dispatchChatText runs, so that call already sees the
		// animation as finished.
		LiveRoomActivity.getAnimating(activity).set(false);
		LiveRoomActivity.dispatchChatText(activity, this.index);
	}

	public void onAnimationRepeat(Animation animation) {
	}
}
