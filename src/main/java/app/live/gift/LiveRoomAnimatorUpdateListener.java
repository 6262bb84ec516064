/*
 * Animator update listener that passes every animation frame to the activity's horizontal
 * animation routine, always with the flag true, so the activity can apply each animated value.
 */
package app.live.gift;

import android.animation.ValueAnimator;

import com.torrizo.shop.live.activity.main.LiveRoomActivity;

public class LiveRoomAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener{

    final LiveRoomActivity activity;

    public LiveRoomAnimatorUpdateListener(LiveRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        LiveRoomActivity.animateHorizontal(activity, true, animator);
    }
}
