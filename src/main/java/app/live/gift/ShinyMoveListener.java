/*
 * Ends the shine step of the winner banner: onAnimationEnd hides the shine view while keeping its
 * layout space, then calls runFadeOutAnim, so the fade starts only after the shine has finished.
 */
package app.live.gift;

import android.view.View;
import android.view.animation.Animation;

import com.torrizo.shop.live.view.giftview.WinAnimView;

/**
 * Hides the shine when it has crossed the banner, then fades the banner out.
 */
public class ShinyMoveListener implements Animation.AnimationListener {
    final WinAnimView view;

    public ShinyMoveListener(WinAnimView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        WinAnimView.getShinyView(view).setVisibility(View.INVISIBLE);
        WinAnimView.runFadeOutAnim(view);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
