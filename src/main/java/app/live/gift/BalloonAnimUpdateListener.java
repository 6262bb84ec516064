/*
 * Moves the other view of a BalloonAnimView sideways on each frame of a value animator.
 */
package app.live.gift;

import android.animation.ValueAnimator;

import com.torrizo.shop.live.view.giftview.BalloonAnimView;

public class BalloonAnimUpdateListener implements android.animation.ValueAnimator.AnimatorUpdateListener {
    final BalloonAnimView view;

    public BalloonAnimUpdateListener(BalloonAnimView balloonanimview)
    {
        view = balloonanimview;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueanimator)
    {
        // The offset is -120 times the animated Float: a value of 0.5 gives -60, which shifts the
        // view left.
        float f = 2.0F * (-60F * ((Float)valueanimator.getAnimatedValue()).floatValue());
        BalloonAnimView.getOtherView(view).setTranslationX(f);
    }
}
