/*
 * Copies the animator's current value into stars3's x on every frame, so stars3 follows the
 * animator's values.
 */
package app.live.gift;

import android.animation.ValueAnimator;

import com.torrizo.shop.live.view.giftview.LittleGiftView;

/**
 * Moves stars3 along x on each frame.
 */
public class LittleGiftStars3XUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final LittleGiftView giftView;

    public LittleGiftStars3XUpdateListener(LittleGiftView giftView) {
        this.giftView = giftView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Works only with an animator that produces Float values.
        Float value = (Float) animation.getAnimatedValue();
        LittleGiftView.getStars3(giftView).setX(value);
    }
}
