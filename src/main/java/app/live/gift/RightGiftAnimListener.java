package app.live.gift;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * Animation listener for a right-lane banner. When the background entrance ends, it slides in the
 * gift image, starts the number shrink and runs the frame animation.
 */
class RightGiftAnimListener implements Animation.AnimationListener {
    final GiftAnimationManager owner;
    final ImageView giftImage;
    final ImageView animImage;

    RightGiftAnimListener(GiftAnimationManager owner, ImageView giftImage, ImageView animImage) {
        this.owner = owner;
        this.giftImage = giftImage;
        this.animImage = animImage;
    }

    public void onAnimationStart(Animation animation) {
    }

    /**
     * rightNumView and rightAnim are read from the manager at callback time, so they belong to the
     * latest banner built by showRightGift, not necessarily this one.
     */
    public void onAnimationEnd(Animation animation) {
        this.giftImage.startAnimation(this.owner.rightSlideIn);
        this.giftImage.setVisibility(View.VISIBLE);
        this.owner.rightNumView.startAnimation(this.owner.rightScaleShrink);
        this.animImage.setVisibility(View.VISIBLE);
        this.owner.rightAnim.start();
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
