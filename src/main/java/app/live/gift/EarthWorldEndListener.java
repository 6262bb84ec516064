package app.live.gift;

import android.view.animation.Animation;

import com.torrizo.shop.live.view.giftview.EarthWorldView;

/**
 * Ends the sequence once the closing word fade ends: the view is reset and reports the end.
 */
public class EarthWorldEndListener implements Animation.AnimationListener {
    final EarthWorldView view;

    public EarthWorldEndListener(EarthWorldView earthWorldView) {
        this.view = earthWorldView;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        // Clearing the flag freezes both planet balls, whose update listeners move them only while
        // it is true.
        this.view.isStopAnim.set(false);
        EarthWorldView.invokeResetAnimations(this.view);
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
