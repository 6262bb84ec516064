package app.live.gift;

import android.animation.ValueAnimator;
import android.graphics.PointF;

import com.torrizo.shop.live.view.giftview.EarthWorldView;

/**
 * Update listener that places the middle ball at each animated point, but only while the view's
 * isStopAnim flag is true.
 */
class PlanetReturnUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final PlanetReturnRunnable runner;

    PlanetReturnUpdateListener(PlanetReturnRunnable runner) {
        this.runner = runner;
    }

    public void onAnimationUpdate(ValueAnimator animator) {
        // After EarthWorldEndListener clears the flag, frames still arrive but the ball stays put.
        if (this.runner.view.isStopAnim.get()) {
            PointF animatedValue = (PointF) animator.getAnimatedValue();
            EarthWorldView.getMiddleBallIV(this.runner.view).setX(animatedValue.x);
            EarthWorldView.getMiddleBallIV(this.runner.view).setY(animatedValue.y);
        }

    }
}
