/*
 * Reads rightNumView and rightScaleBounce straight from its GiftAnimationManager owner, so both
 * fields must be set before the grow animation ends; start and repeat are ignored.
 */
package app.live.gift;

import android.view.animation.Animation;

/**
 * Number pop of the right gift slot (shrink, grow, bounce): after the grow the number bounces.
 */
class RightScaleGrowListener implements Animation.AnimationListener {
    final GiftAnimationManager owner;

    RightScaleGrowListener(GiftAnimationManager owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.rightNumView.startAnimation(owner.rightScaleBounce);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
