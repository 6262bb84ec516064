/*
 * Moves the bubble sideways while its animator runs. Each animated value is scaled by -200, stored
 * on the balloon view and applied as the bubble's X translation, so a value of 0.5 gives -100 px,
 * toward the left.
 */
package app.live.gift;

import android.animation.ValueAnimator;

import com.torrizo.shop.live.view.giftview.BalloonAnimView;

/**
 * X轴方向的偏移
 */
public class BalloonTranslateXListener implements ValueAnimator.AnimatorUpdateListener {
    final BalloonAnimView view;

    public BalloonTranslateXListener(BalloonAnimView view) {
        super();
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Float v = (Float) animation.getAnimatedValue();
        // The stored value is read back when the rise ends to place the heart-fire effect.
        BalloonAnimView.setAnimTransX(view, v * -100.0F * 2.0F);
        BalloonAnimView.getPaopaoView(view).setTranslationX(BalloonAnimView.getAnimTransX(view));
    }
}
