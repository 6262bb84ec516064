/*
 * Feeds each animation frame's value into light4's x, so the view moves exactly as the animator's
 * values run.
 */
package app.live.gift;

import android.animation.ValueAnimator;

import com.torrizo.shop.live.view.giftview.LittleGiftView;

/**
 * Moves light4 along x on each frame.
 */
public class LittleGiftLight4XUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final LittleGiftView giftView;

    public LittleGiftLight4XUpdateListener(LittleGiftView giftView) {
        this.giftView = giftView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Only a Float-valued animator works here. Any other value type throws ClassCastException.
        Float value = (Float) animation.getAnimatedValue();
        LittleGiftView.getLight4(giftView).setX(value);
    }
}
