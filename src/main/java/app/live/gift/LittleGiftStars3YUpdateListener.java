/*
 * Moves stars3 vertically by setting its y to the animator's value on every frame.
 */
package app.live.gift;

import android.animation.ValueAnimator;

import com.torrizo.shop.live.view.giftview.LittleGiftView;

/**
 * Moves stars3 along y on each frame.
 */
public class LittleGiftStars3YUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final LittleGiftView giftView;

    public LittleGiftStars3YUpdateListener(LittleGiftView giftView) {
        this.giftView = giftView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast assumes a float animator. Any other value type throws ClassCastException.
        Float value = (Float) animation.getAnimatedValue();
        LittleGiftView.getStars3(giftView).setY(value);
    }
}
