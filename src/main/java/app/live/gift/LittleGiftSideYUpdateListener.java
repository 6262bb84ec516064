package app.live.gift;

import android.animation.ValueAnimator;

import com.torrizo.shop.live.view.giftview.LittleGiftView;

/**
 * Moves stars5 along y on each frame.
 */
public class LittleGiftSideYUpdateListener implements ValueAnimator.AnimatorUpdateListener{
    final LittleGiftView giftView;
    
    public LittleGiftSideYUpdateListener(LittleGiftView giftView){
        this.giftView = giftView;
    }
    
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce floats; any other value type throws ClassCastException here.
        Float newY = (Float) animation.getAnimatedValue();
        LittleGiftView.getStars5(giftView).setY(newY);
    }

}
