/*
 * Update listener that copies the animator's current float value into the ImageView's alpha; the
 * like animation uses it to fade the floating icon from 1 to 0.
 */
package app.live.gift;

import android.animation.ValueAnimator;
import android.widget.ImageView;

final class AlphaListener implements ValueAnimator.AnimatorUpdateListener {
    final ImageView imageView;

    AlphaListener(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        imageView.setAlpha((float) animation.getAnimatedValue());
    }
}
