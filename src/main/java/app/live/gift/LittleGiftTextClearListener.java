/*
 * Closes the small gift effect. When the animation ends, it empties and hides the number text,
 * then calls stopLittleGiftAnim on the view.
 */
package app.live.gift;

import android.view.View;
import android.view.animation.Animation;

import com.torrizo.shop.live.view.giftview.LittleGiftView;

public class LittleGiftTextClearListener implements Animation.AnimationListener{
    final LittleGiftView giftView;
    
    public LittleGiftTextClearListener(LittleGiftView giftView){
        this.giftView = giftView;
    }

    @Override
    public void onAnimationEnd(Animation arg0) {
        // The text is emptied as well as hidden, so no old count remains when the view shows the
        // text again.
        LittleGiftView.getNumberTV(giftView).setText("");
        LittleGiftView.getNumberTV(giftView).setVisibility(View.INVISIBLE);
        giftView.stopLittleGiftAnim();
    }

    @Override
    public void onAnimationRepeat(Animation arg0) {
    }

    @Override
    public void onAnimationStart(Animation arg0) {
    }
}
