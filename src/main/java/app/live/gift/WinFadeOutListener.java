/*
 * Ends the winner animation through stopWinAnim only when the fade-out animation finishes. Start
 * and repeat events do nothing, so the view stays up until it has fully faded.
 */
package app.live.gift;

import android.view.animation.Animation;

import com.torrizo.shop.live.view.giftview.WinAnimView;

/**
 * Ends the winner banner once it has faded out.
 */
public class WinFadeOutListener implements Animation.AnimationListener {
    final WinAnimView view;

    public WinFadeOutListener(WinAnimView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.stopWinAnim();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
