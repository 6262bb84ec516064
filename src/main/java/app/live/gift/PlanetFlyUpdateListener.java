package app.live.gift;

import android.animation.ValueAnimator;
import android.graphics.PointF;

import com.torrizo.shop.live.view.giftview.EarthWorldView;

/**
 * Update listener that moves the top ball to each value the flight animator produces, but only
 * while the view's isStopAnim flag is true.
 */
class PlanetFlyUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final PlanetFlyRunnable runner;

    PlanetFlyUpdateListener(PlanetFlyRunnable runner) {
        this.runner = runner;
    }

    public void onAnimationUpdate(ValueAnimator animator) {
        // EarthWorldEndListener sets the flag to false, after which updates are ignored even if
        // the animator keeps running.
        if (this.runner.view.isStopAnim.get()) {
            PointF animatedValue = (PointF) animator.getAnimatedValue();
            EarthWorldView.getTopBallIV(this.runner.view).setX(animatedValue.x);
            EarthWorldView.getTopBallIV(this.runner.view).setY(animatedValue.y);
        }

    }
}
