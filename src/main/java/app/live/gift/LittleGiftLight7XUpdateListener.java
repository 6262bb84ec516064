/*
 * Sets light7's x from the animator's current value on each frame, so its horizontal path is
 * defined by the animator.
 */
package app.live.gift;

import android.animation.ValueAnimator;

import com.torrizo.shop.live.view.giftview.LittleGiftView;

/**
 * Moves light7 along x on each frame.
 */
public class LittleGiftLight7XUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final LittleGiftView giftView;

    public LittleGiftLight7XUpdateListener(LittleGiftView giftView) {
        this.giftView = giftView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast requires a Float-valued animator. Any other value type throws
        // ClassCastException.
        Float value = (Float) animation.getAnimatedValue();
        LittleGiftView.getLight7(giftView).setX(value);
    }
}
