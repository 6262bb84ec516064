/*
 * Moves the stars1 child of a LittleGiftView horizontally on each frame. The animator's value must
 * be a Float, because it is cast before setX.
 */
package app.live.gift;

import android.animation.ValueAnimator;

import com.torrizo.shop.live.view.giftview.LittleGiftView;

public class LittleGiftTextXUpdateListener implements ValueAnimator.AnimatorUpdateListener{
    final LittleGiftView giftView;
    
    public LittleGiftTextXUpdateListener(LittleGiftView giftView){
        this.giftView = giftView;
    }
    
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Float newX = (Float) animation.getAnimatedValue();
        LittleGiftView.getStars1(giftView).setX(newX);
    }

}
