/*
 * Copies the animator's value into stars1's y on each frame. stars1 moves only vertically here.
 */
package app.live.gift;

import android.animation.ValueAnimator;

import com.torrizo.shop.live.view.giftview.LittleGiftView;

/**
 * Moves stars1 along y on each frame.
 */
public class LittleGiftStars1YUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final LittleGiftView giftView;

    public LittleGiftStars1YUpdateListener(LittleGiftView giftView) {
        this.giftView = giftView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast assumes a float animator. Any other value type throws ClassCastException.
        Float value = (Float) animation.getAnimatedValue();
        LittleGiftView.getStars1(giftView).setY(value);
    }
}
