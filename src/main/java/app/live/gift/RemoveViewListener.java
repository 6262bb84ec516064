/*
 * Animator listener that detaches the floating like icon from its parent once the animation it is
 * attached to ends.
 */
package app.live.gift;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;
import android.widget.ImageView;

final class RemoveViewListener extends AnimatorListenerAdapter {
    final ImageView imageView;
    final ViewGroup group;

    RemoveViewListener(ImageView imageView, ViewGroup group) {
        this.imageView = imageView;
        this.group = group;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Resets translation and alpha before the view is removed, so the icon carries no leftover
        // offset or fade.
        imageView.setTranslationY(0);
        imageView.setAlpha(0);

        // The icon is removed here; nothing else removes it from the parent.
        group.removeView(imageView);
    }
}
