/*
 * Chains the winner banner's animations: when the fade-in animation ends, this listener starts the
 * view's shine through WinAnimView.runShinyAnim. Start and repeat events are ignored.
 */
package app.live.gift;

import android.view.animation.Animation;

import com.torrizo.shop.live.view.giftview.WinAnimView;

/**
 * Starts the shine once the winner banner has faded in.
 */
public class WinFadeInListener implements Animation.AnimationListener {
    final WinAnimView view;

    public WinFadeInListener(WinAnimView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        WinAnimView.runShinyAnim(view);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
