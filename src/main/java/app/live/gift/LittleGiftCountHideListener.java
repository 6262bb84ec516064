/*
 * Hides the light2 child of a LittleGiftView when the animation it is attached to ends, so that
 * effect does not stay on screen after it has played.
 */
package app.live.gift;

import android.view.View;
import android.view.animation.Animation;

import com.torrizo.shop.live.view.giftview.LittleGiftView;

public class LittleGiftCountHideListener implements Animation.AnimationListener{
    final LittleGiftView giftView;
    
    public LittleGiftCountHideListener(LittleGiftView giftView){
        this.giftView = giftView;
    }

    @Override
    public void onAnimationEnd(Animation arg0) {
        LittleGiftView.getLight2(giftView).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation arg0) {
    }

    @Override
    public void onAnimationStart(Animation arg0) {
    }
    
}
