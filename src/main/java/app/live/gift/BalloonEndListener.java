/*
 * Hides the view returned by getHeartFireHurgeTv when the animation it is attached to ends, then
 * passes the balloon view to the view's end listener if one is registered.
 */
package app.live.gift;

import android.view.View;
import android.view.animation.Animation;

import com.torrizo.shop.live.view.giftview.BalloonAnimView;

/**
 * 热气球动画结束回调
 */
public class BalloonEndListener implements Animation.AnimationListener {
    final BalloonAnimView view;

    public BalloonEndListener(final BalloonAnimView view) {
        this.view = view;
    }
    @Override
    public void onAnimationStart(Animation animation) {
    }
    @Override
    public void onAnimationEnd(Animation animation) {
        BalloonAnimView.getHeartFireHurgeTv(view).setVisibility(View.GONE);
        // The end listener is optional; with none set, the animation ends without a callback.
        if(BalloonAnimView.getAnimEndListener(view) != null){
            BalloonAnimView.getAnimEndListener(view).onAnimEnd(view);
        }
    }
    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
