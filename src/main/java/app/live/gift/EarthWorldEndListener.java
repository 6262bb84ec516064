package app.live.gift;

import android.view.animation.Animation;

import com.torrizo.shop.live.view.giftview.EarthWorldView;

/**
 * Restarts the earth rotation once the animation it listens to ends.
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
        EarthWorldView.invokeRotateEarth(this.view);
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
