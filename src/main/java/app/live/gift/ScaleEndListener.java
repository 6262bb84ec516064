/*
 * Chains a scale animation on the heart-fire text: when the animation this listener is attached to
 * ends, the ScaleAnimation passed in is started on the view from getHeartFireHurgeTv.
 */
package app.live.gift;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.torrizo.shop.live.view.giftview.BalloonAnimView;

public class ScaleEndListener implements Animation.AnimationListener {
    final BalloonAnimView view;
    final ScaleAnimation animation;

    public ScaleEndListener(final BalloonAnimView view, ScaleAnimation animation) {
        this.view = view;
        this.animation = animation;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // this.animation is needed because the parameter shadows the field and holds the animation
        // that just ended.
        BalloonAnimView.getHeartFireHurgeTv(view).startAnimation(this.animation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
