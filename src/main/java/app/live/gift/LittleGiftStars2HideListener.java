/*
 * Moves the little gift's star sequence on from the second stage. When stars2's animation ends,
 * this hides stars2 and starts five more animations.
 */
package app.live.gift;

import android.view.View;
import android.view.animation.Animation;

import com.torrizo.shop.live.view.giftview.LittleGiftView;

/**
 * Chain step: hides stars2, then starts the stars3, stars4, light3, light4 and light5 animations.
 */
public class LittleGiftStars2HideListener implements Animation.AnimationListener {
    final LittleGiftView giftView;

    public LittleGiftStars2HideListener(LittleGiftView giftView) {
        this.giftView = giftView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // stars2 is hidden first, so it never overlaps the stars and lights of the next stage.
        LittleGiftView.getStars2(giftView).setVisibility(View.INVISIBLE);
        // The five plays run in one callback, so stars3, stars4 and lights 3 to 5 begin together.
        // The light listeners above hide each light again when it ends.
        LittleGiftView.playStars3Animation(giftView);
        LittleGiftView.playStars4Animation(giftView);
        LittleGiftView.playLight3Animation(giftView);
        LittleGiftView.playLight4Animation(giftView);
        LittleGiftView.playLight5Animation(giftView);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
