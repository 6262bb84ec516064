/*
 * First link of the left number's pop: when the shrink ends, it starts the grow on the same number
 * view. The grow animation comes from the manager.
 */
package app.live.gift;

import android.view.animation.Animation;

/**
 * Number pop of the left gift slot (shrink, grow, bounce): after the shrink the number grows.
 */
class LeftScaleShrinkListener implements Animation.AnimationListener {
    final GiftAnimationManager owner;

    LeftScaleShrinkListener(GiftAnimationManager owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Chaining from the end callback means the grow never overlaps the shrink.
        owner.leftNumView.startAnimation(owner.leftScaleGrow);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
