/*
 * Records a LittleGiftView's measured size once: on the first pre-draw pass it sets the measured
 * flag and stores the measured height and width, and later passes skip this.
 */
package app.live.gift;

import android.view.ViewTreeObserver;

import com.torrizo.shop.live.view.giftview.LittleGiftView;

public class LittleGiftPreDrawListener implements ViewTreeObserver.OnPreDrawListener{
    final LittleGiftView giftView;

    public LittleGiftPreDrawListener(LittleGiftView giftView){
        this.giftView = giftView;
    }

    @Override
    public boolean onPreDraw() {
        if(!LittleGiftView.isAlreadyMeasure(giftView)){
            LittleGiftView.setAlreadyMeasure(giftView, true);
            LittleGiftView.setViewHeight(giftView, giftView.getMeasuredHeight());
            LittleGiftView.setViewWidth(giftView, giftView.getMeasuredWidth());
        }
        // Returning true lets the draw continue on every pass.
        return true;
    }
}
