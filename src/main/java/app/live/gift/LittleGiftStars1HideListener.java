/*
 * Ends the first stage of the little gift's star sequence. When stars1's animation ends, this
 * hides stars1 and starts the next three animations.
 */
package app.live.gift;

import android.view.View;
import android.view.animation.Animation;

import com.torrizo.shop.live.view.giftview.LittleGiftView;

/**
 * Chain step: hides stars1, then starts the stars2, light1 and light2 animations.
 */
public class LittleGiftStars1HideListener implements Animation.AnimationListener {
    final LittleGiftView giftView;

    public LittleGiftStars1HideListener(LittleGiftView giftView) {
        this.giftView = giftView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // stars1 is hidden before the next stage starts, so it never shows at the same time as
        // stars2.
        LittleGiftView.getStars1(giftView).setVisibility(View.INVISIBLE);
        // All three plays start in the same callback, so stars2, light1 and light2 begin together.
        LittleGiftView.playStars2Animation(giftView);
        LittleGiftView.playLight1Animation(giftView);
        LittleGiftView.playLight2Animation(giftView);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
