/*
 * Reacts to the start and end of the horizontal-list width animation built by
 * LiveRoomAnimRunnable, switching the live room between its full list layout and its message
 * layout.
 */
package app.live.gift;

import android.animation.Animator;

import com.torrizo.shop.live.activity.main.LiveRoomActivity;

class LiveRoomAnimListener implements Animator.AnimatorListener {
	final LiveRoomAnimRunnable parent;

	LiveRoomAnimListener(LiveRoomAnimRunnable parent) {
		this.parent = parent;
	}

	public void onAnimationStart(Animator animator) {
		// The bottom bar stops taking clicks while the width changes; nothing here makes it
		// clickable again, it is only hidden at the end.
		LiveRoomActivity.getBottomBar(parent.activity).setClickable(false);
		LiveRoomActivity.setHorListFull(parent.activity, true);
	}

	public void onAnimationEnd(Animator animator) {
		LiveRoomActivity.setHorListFull(parent.activity, false);
		// 8 is View.GONE and 0 is View.VISIBLE: both bars leave the layout while the message list
		// and notice layout return.
		LiveRoomActivity.getTopBar(parent.activity).setVisibility(8);
		LiveRoomActivity.getBottomBar(parent.activity).setVisibility(8);
		LiveRoomActivity.getMessageList(parent.activity).setVisibility(0);

		if (LiveRoomActivity.isTexiaoEnabled(parent.activity)) {
			LiveRoomActivity.getTexiaoBar(parent.activity).setVisibility(0);
			LiveRoomActivity.getTexiaoTip(parent.activity).setVisibility(0);
		}

		LiveRoomActivity.getNoticeLayout(parent.activity).setVisibility(0);
	}

	public void onAnimationCancel(Animator animator) {
	}

	public void onAnimationRepeat(Animator animator) {
	}
}
