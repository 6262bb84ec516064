/*
 * Animation listener that, when its animation ends, starts two further steps on the given
 * EarthWorldView through static helpers: first the plane rotation, then the middle cloud rotation.
 */
package app.live.gift;

import android.view.animation.Animation;

import com.torrizo.shop.live.view.giftview.EarthWorldView;

public class AnimEndListener2 implements Animation.AnimationListener {
    final EarthWorldView view;

    public AnimEndListener2(EarthWorldView earthWorldView) {
        this.view = earthWorldView;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        EarthWorldView.invokeRotatePlaneTo135(this.view);
        EarthWorldView.invokeRotateMiddleCloud(this.view);
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
