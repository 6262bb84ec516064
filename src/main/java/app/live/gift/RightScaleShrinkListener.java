/*
 * Reads rightNumView and rightScaleGrow straight from its GiftAnimationManager owner, so both
 * fields must be set before the shrink animation ends; start and repeat are ignored.
 */
package app.live.gift;

import android.view.animation.Animation;

/**
 * Number pop of the right gift slot (shrink, grow, bounce): after the shrink the number grows.
 */
class RightScaleShrinkListener implements Animation.AnimationListener {
    final GiftAnimationManager owner;

    RightScaleShrinkListener(GiftAnimationManager owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.rightNumView.startAnimation(owner.rightScaleGrow);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
