/*
 * Second step of the left number's pop: when the grow ends, it starts the bounce on the same view.
 * It uses the animation objects that the manager holds.
 */
package app.live.gift;

import android.view.animation.Animation;

/**
 * Number pop of the left gift slot (shrink, grow, bounce): after the grow the number bounces.
 */
class LeftScaleGrowListener implements Animation.AnimationListener {
    final GiftAnimationManager owner;

    LeftScaleGrowListener(GiftAnimationManager owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Starting the bounce from the end callback keeps the steps in sequence without timed
        // delays.
        owner.leftNumView.startAnimation(owner.leftScaleBounce);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
