/*
 * Places light6 vertically on every frame by setting its y to the animator's current value.
 */
package app.live.gift;

import android.animation.ValueAnimator;

import com.torrizo.shop.live.view.giftview.LittleGiftView;

/**
 * Moves light6 along y on each frame.
 */
public class LittleGiftLight6YUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final LittleGiftView giftView;

    public LittleGiftLight6YUpdateListener(LittleGiftView giftView) {
        this.giftView = giftView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, as ValueAnimator.ofFloat does.
        Float value = (Float) animation.getAnimatedValue();
        LittleGiftView.getLight6(giftView).setY(value);
    }
}
