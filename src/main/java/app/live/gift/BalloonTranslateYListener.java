/*
 * Raises the bubble while its animator runs. Each animated value is multiplied by -offset, stored
 * on the balloon view and applied as the Y translation. For example, 0.25 with an offset of 400
 * gives -100 px, which is upward.
 */
package app.live.gift;

import android.animation.ValueAnimator;

import com.torrizo.shop.live.view.giftview.BalloonAnimView;

/**
 * 升起高度
 */
public class BalloonTranslateYListener implements ValueAnimator.AnimatorUpdateListener {
    final BalloonAnimView view;
    final int offset;

    public BalloonTranslateYListener(BalloonAnimView view, int offset) {
        this.view = view;
        this.offset = offset;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Float v = (Float) animation.getAnimatedValue();
        // The stored value is read back when the rise ends to place the heart-fire effect.
        BalloonAnimView.setAnimTransY(view, v * -offset);
        BalloonAnimView.getPaopaoView(view).setTranslationY(BalloonAnimView.getAnimTransY(view));
    }
}
