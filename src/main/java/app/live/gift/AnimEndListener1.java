/*
 * Animation listener that, when the animation it is attached to ends, asks the given
 * EarthWorldView to run its word fade step through a static helper; start and repeat callbacks do
 * nothing.
 */
package app.live.gift;

import android.view.animation.Animation;

import com.torrizo.shop.live.view.giftview.EarthWorldView;

public class AnimEndListener1 implements Animation.AnimationListener {
    final EarthWorldView view;

    public AnimEndListener1(EarthWorldView earthWorldView) {
        this.view = earthWorldView;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        EarthWorldView.invokeFadeSeeWord(this.view);
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
