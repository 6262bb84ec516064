/*
 * Sets light7's y from the animator on every frame, so its vertical motion matches the animator's
 * values.
 */
package app.live.gift;

import android.animation.ValueAnimator;

import com.torrizo.shop.live.view.giftview.LittleGiftView;

/**
 * Moves light7 along y on each frame.
 */
public class LittleGiftLight7YUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final LittleGiftView giftView;

    public LittleGiftLight7YUpdateListener(LittleGiftView giftView) {
        this.giftView = giftView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Expects a float animator, such as one created with ValueAnimator.ofFloat.
        Float value = (Float) animation.getAnimatedValue();
        LittleGiftView.getLight7(giftView).setY(value);
    }
}
