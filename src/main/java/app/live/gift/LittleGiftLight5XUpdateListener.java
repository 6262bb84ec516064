/*
 * On each frame, sets light5's x to the animator's current value, so its path comes entirely from
 * the animator.
 */
package app.live.gift;

import android.animation.ValueAnimator;

import com.torrizo.shop.live.view.giftview.LittleGiftView;

/**
 * Moves light5 along x on each frame.
 */
public class LittleGiftLight5XUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final LittleGiftView giftView;

    public LittleGiftLight5XUpdateListener(LittleGiftView giftView) {
        this.giftView = giftView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animated value must be a Float. Other value types throw ClassCastException.
        Float value = (Float) animation.getAnimatedValue();
        LittleGiftView.getLight5(giftView).setX(value);
    }
}
