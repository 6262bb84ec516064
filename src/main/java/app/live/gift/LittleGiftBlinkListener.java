/*
 * Chains animations on a LittleGiftView's number text. When the watched animation ends, it starts
 * the AlphaAnimation given at construction on that text. Because the follow-up is passed in, the
 * caller decides which alpha step comes next.
 */
package app.live.gift;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.torrizo.shop.live.view.giftview.LittleGiftView;

public class LittleGiftBlinkListener implements Animation.AnimationListener{
    final LittleGiftView giftView;
    final AlphaAnimation animation;
    
    public LittleGiftBlinkListener(LittleGiftView giftView, AlphaAnimation animation){
        this.giftView = giftView;
        this.animation = animation;
    }

    @Override
    public void onAnimationEnd(Animation arg0) {
        LittleGiftView.getNumberTV(giftView).startAnimation(animation);
    }

    @Override
    public void onAnimationRepeat(Animation arg0) {
    }

    @Override
    public void onAnimationStart(Animation arg0) {
    }
}
