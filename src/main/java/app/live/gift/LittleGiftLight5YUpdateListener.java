/*
 * Writes the animator's current value into light5's y on every frame, so the animator controls its
 * vertical motion.
 */
package app.live.gift;

import android.animation.ValueAnimator;

import com.torrizo.shop.live.view.giftview.LittleGiftView;

/**
 * Moves light5 along y on each frame.
 */
public class LittleGiftLight5YUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final LittleGiftView giftView;

    public LittleGiftLight5YUpdateListener(LittleGiftView giftView) {
        this.giftView = giftView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Works only with a float animator, such as one from ValueAnimator.ofFloat.
        Float value = (Float) animation.getAnimatedValue();
        LittleGiftView.getLight5(giftView).setY(value);
    }
}
