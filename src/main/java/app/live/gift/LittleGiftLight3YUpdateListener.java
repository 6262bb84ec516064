/*
 * Sets light3's y from the animator's current value on every frame. Range and duration come from
 * the animator.
 */
package app.live.gift;

import android.animation.ValueAnimator;

import com.torrizo.shop.live.view.giftview.LittleGiftView;

/**
 * Moves light3 along y on each frame.
 */
public class LittleGiftLight3YUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final LittleGiftView giftView;

    public LittleGiftLight3YUpdateListener(LittleGiftView giftView) {
        this.giftView = giftView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast requires a Float-valued animator. The value is unboxed when it is passed to
        // setY.
        Float value = (Float) animation.getAnimatedValue();
        LittleGiftView.getLight3(giftView).setY(value);
    }
}
