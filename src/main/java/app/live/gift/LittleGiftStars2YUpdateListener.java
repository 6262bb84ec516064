/*
 * Sets stars2's y from the animator on every frame. It is paired with the x listener for two-axis
 * motion.
 */
package app.live.gift;

import android.animation.ValueAnimator;

import com.torrizo.shop.live.view.giftview.LittleGiftView;

/**
 * Moves stars2 along y on each frame.
 */
public class LittleGiftStars2YUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final LittleGiftView giftView;

    public LittleGiftStars2YUpdateListener(LittleGiftView giftView) {
        this.giftView = giftView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast requires a float animator. Any other value type throws ClassCastException.
        Float value = (Float) animation.getAnimatedValue();
        LittleGiftView.getStars2(giftView).setY(value);
    }
}
