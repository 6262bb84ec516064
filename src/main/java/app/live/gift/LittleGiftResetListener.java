/*
 * Advances the small gift effect by one stage. When the stars4 animation ends, it hides stars4 and
 * starts the stars5 and light6 animations.
 */
package app.live.gift;

import android.view.View;
import android.view.animation.Animation;

import com.torrizo.shop.live.view.giftview.LittleGiftView;

public class LittleGiftResetListener implements Animation.AnimationListener{
    final LittleGiftView giftView;
    
    public LittleGiftResetListener(LittleGiftView giftView){
        this.giftView = giftView;
    }

    @Override
    public void onAnimationEnd(Animation arg0) {
        LittleGiftView.getStars4(giftView).setVisibility(View.INVISIBLE);
        // Started only after stars4 is hidden, so the two stages never overlap on screen.
        LittleGiftView.playStars5Animation(giftView);
        LittleGiftView.playLight6Animation(giftView);
    }

    @Override
    public void onAnimationRepeat(Animation arg0) {
    }

    @Override
    public void onAnimationStart(Animation arg0) {
    }
}
