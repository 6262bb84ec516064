/*
 * When the animation it is attached to ends, hides the stars6 child of the LittleGiftView and
 * starts its number animation. The count therefore appears only after this stage has finished.
 */
package app.live.gift;

import android.view.View;
import android.view.animation.Animation;

import com.torrizo.shop.live.view.giftview.LittleGiftView;

public class LittleGiftBadgeHideListener implements Animation.AnimationListener{
    final LittleGiftView giftView;
    
    public LittleGiftBadgeHideListener(LittleGiftView giftView){
        this.giftView = giftView;
    }

    @Override
    public void onAnimationEnd(Animation arg0) {
        LittleGiftView.getStars6(giftView).setVisibility(View.INVISIBLE);
        LittleGiftView.playNumberAnimation(giftView);
    }

    @Override
    public void onAnimationRepeat(Animation arg0) {
    }

    @Override
    public void onAnimationStart(Animation arg0) {
    }
    
}
