/*
 * Animation listener for a left-lane banner. When the background entrance ends, it slides in the
 * gift image, starts the number shrink and starts the frame animation.
 */
package app.live.gift;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

class LeftGiftAnimListener implements Animation.AnimationListener {
    final GiftAnimationManager owner;
    final ImageView giftImage;
    final ImageView animImage;

    LeftGiftAnimListener(GiftAnimationManager owner, ImageView giftImage, ImageView animImage) {
        this.owner = owner;
        this.giftImage = giftImage;
        this.animImage = animImage;
    }

    public void onAnimationStart(Animation animation) {
    }

    /**
     * leftNumView and leftAnim are read from the manager when this callback fires, not captured,
     * so they belong to whichever left banner showLeftGift built last.
     */
    public void onAnimationEnd(Animation animation) {
        giftImage.startAnimation(owner.leftSlideIn);
        giftImage.setVisibility(View.VISIBLE);
        owner.leftNumView.startAnimation(owner.leftScaleShrink);
        animImage.setVisibility(View.VISIBLE);
        owner.leftAnim.start();
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
