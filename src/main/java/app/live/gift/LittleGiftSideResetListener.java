/*
 * Advances the small gift effect by one stage. When the stars5 animation ends, it hides stars5 and
 * starts the stars6 and light7 animations.
 */
package app.live.gift;

import android.view.View;
import android.view.animation.Animation;

import com.torrizo.shop.live.view.giftview.LittleGiftView;

public class LittleGiftSideResetListener implements Animation.AnimationListener{
    final LittleGiftView giftView;
    
    public LittleGiftSideResetListener(LittleGiftView giftView){
        this.giftView = giftView;
    }

    @Override
    public void onAnimationEnd(Animation arg0) {
        LittleGiftView.getStars5(giftView).setVisibility(View.INVISIBLE);
        // Started only after stars5 is hidden, so the two stages never overlap on screen.
        LittleGiftView.playStars6Animation(giftView);
        LittleGiftView.playLight7Animation(giftView);
    }

    @Override
    public void onAnimationRepeat(Animation arg0) {
    }

    @Override
    public void onAnimationStart(Animation arg0) {
    }
}
