/*
 * Shows the activity's hint view while an animation runs and hides it when the animation ends,
 * using INVISIBLE so the view keeps its layout space; repeats change nothing.
 */
package app.live.gift;

import android.view.View;
import android.view.animation.Animation;

import com.torrizo.shop.live.activity.video.MediaRecorderActivity;

public class RecordAnimationListener implements Animation.AnimationListener {
	final MediaRecorderActivity activity;

	public RecordAnimationListener(final MediaRecorderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(final Animation animation) {
		MediaRecorderActivity.getHintView(activity).setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationEnd(final Animation animation) {
		MediaRecorderActivity.getHintView(activity).setVisibility(View.INVISIBLE);
	}

	@Override
	public void onAnimationRepeat(final Animation animation) {
	}
}
