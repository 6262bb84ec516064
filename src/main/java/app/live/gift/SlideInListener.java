/*
 * Each frame reads the animator's Float value and sets it as the banner container's x translation,
 * so the animator's range decides where the banner starts and stops.
 */
package app.live.gift;

import android.animation.ValueAnimator;

import com.torrizo.shop.live.view.giftview.WinAnimView;

/**
 * Moves the winner banner along x on each frame of the slide-in.
 */
public class SlideInListener implements ValueAnimator.AnimatorUpdateListener {
    final WinAnimView view;

    public SlideInListener(WinAnimView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        WinAnimView.getAnimContainer(view).setTranslationX((Float) animation.getAnimatedValue());
    }
}
