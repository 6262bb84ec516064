/*
 * Moves the light1 child of a LittleGiftView vertically on each frame. The animator's value must
 * be a Float, because it is cast before setY.
 */
package app.live.gift;

import android.animation.ValueAnimator;

import com.torrizo.shop.live.view.giftview.LittleGiftView;

public class LittleGiftIconYUpdateListener implements ValueAnimator.AnimatorUpdateListener{
    final LittleGiftView giftView;
    
    public LittleGiftIconYUpdateListener(LittleGiftView giftView){
        this.giftView = giftView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Float newY = (Float) animation.getAnimatedValue();
        LittleGiftView.getLight1(giftView).setY(newY);
    }

}
