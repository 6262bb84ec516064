/*
 * Chains two animations on the view from getTextOne. The text is made visible when the first
 * animation starts, and when that animation ends, the AlphaAnimation given to the constructor is
 * started on the same view.
 */
package app.live.gift;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.torrizo.shop.live.view.giftview.BalloonAnimView;

public class FadeInListener implements Animation.AnimationListener {
    final BalloonAnimView view;
    final AlphaAnimation animation;

    public FadeInListener(BalloonAnimView view, AlphaAnimation animation) {
        this.view = view;
        this.animation = animation;
    }

    @Override
    public void onAnimationStart(Animation arg0) {
        BalloonAnimView.getTextOne(view).setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation arg0) {
    }

    @Override
    public void onAnimationEnd(Animation arg0) {
        // This uses the stored animation, not the arg0 that just ended.
        BalloonAnimView.getTextOne(view).startAnimation(animation);
    }
}
