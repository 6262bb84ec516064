/*
 * Hides LittleGiftView's light7 when the animation it listens to ends. Start and repeat events are
 * ignored.
 */
package app.live.gift;

import android.view.View;
import android.view.animation.Animation;

import com.torrizo.shop.live.view.giftview.LittleGiftView;

/**
 * Hides light7 once its animation ends.
 */
public class LittleGiftLight7HideListener implements Animation.AnimationListener {
    final LittleGiftView giftView;

    public LittleGiftLight7HideListener(LittleGiftView giftView) {
        this.giftView = giftView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // INVISIBLE leaves light7's layout space untouched. No further animation starts from this
        // end.
        LittleGiftView.getLight7(giftView).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
