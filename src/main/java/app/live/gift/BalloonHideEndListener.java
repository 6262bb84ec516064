/*
 * Ends the text-hiding step of the balloon animation. When the animation finishes, it sets the
 * view from getTextOne to GONE and then calls the balloon view's end listener with that view, if
 * one is registered.
 */
package app.live.gift;

import android.view.View;
import android.view.animation.Animation;

import com.torrizo.shop.live.view.giftview.BalloonAnimView;

public class BalloonHideEndListener implements Animation.AnimationListener {
    final BalloonAnimView view;

    public BalloonHideEndListener(BalloonAnimView view) {
        this.view = view;
    }
    @Override
    public void onAnimationStart(Animation animation) {
    }
    @Override
    public void onAnimationEnd(Animation animation) {
        // The text is hidden before the callback, so the end listener already sees it gone.
        BalloonAnimView.getTextOne(view).setVisibility(View.GONE);
        if(BalloonAnimView.getAnimEndListener(view) != null){
            BalloonAnimView.getAnimEndListener(view).onAnimEnd(view);
        }
    }
    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
