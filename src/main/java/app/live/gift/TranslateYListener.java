/*
 * Raises the view from getOtherView while its animator runs, setting its Y translation to the
 * animated value times -offset. For example, 0.5 with an offset of 200 moves it up 100 px. Unlike
 * the balloon's Y listener, it stores nothing on the balloon view.
 */
package app.live.gift;

import android.animation.ValueAnimator;

import com.torrizo.shop.live.view.giftview.BalloonAnimView;

public class TranslateYListener implements ValueAnimator.AnimatorUpdateListener {
    final BalloonAnimView view;
    final int offset;

    public TranslateYListener(BalloonAnimView view, int offset) {
      this.view = view;
      this.offset = offset;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Float v = (Float) animation.getAnimatedValue();
        float transY = v * -offset;
        BalloonAnimView.getOtherView(view).setTranslationY(transY);
    }
}
