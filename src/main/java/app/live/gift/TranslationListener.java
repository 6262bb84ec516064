/*
 * Update listener that copies the animator's current float value into the ImageView's
 * translationY, used to move the like icon upward.
 */
package app.live.gift;

import android.animation.ValueAnimator;
import android.widget.ImageView;

final class TranslationListener implements ValueAnimator.AnimatorUpdateListener {
    final ImageView imageView;

    TranslationListener(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        imageView.setTranslationY((float) animation.getAnimatedValue());
    }
}
