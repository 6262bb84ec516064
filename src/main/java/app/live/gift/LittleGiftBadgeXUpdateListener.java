/*
 * Moves the stars6 child of a LittleGiftView horizontally on each frame. The driving ValueAnimator
 * must produce Float values, because the animated value is cast to Float before setX.
 */
package app.live.gift;

import android.animation.ValueAnimator;

import com.torrizo.shop.live.view.giftview.LittleGiftView;

public class LittleGiftBadgeXUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final LittleGiftView giftView;
    
    public LittleGiftBadgeXUpdateListener(LittleGiftView giftView){
        this.giftView = giftView;
    }
    
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Float newX = (Float) animation.getAnimatedValue();
        LittleGiftView.getStars6(giftView).setX(newX);
    }

}
