/*
 * Ends both of a SteamShipView's animations when the heart fade it is attached to finishes. Start
 * and repeat events are ignored.
 */
package app.live.gift;

import android.view.animation.Animation;

import com.torrizo.shop.live.view.giftview.SteamShipView;

/**
 * Once the hearts have faded: clears them and ends the ship animation.
 */
public class HeartDismissListener implements Animation.AnimationListener {
    final SteamShipView view;

    public HeartDismissListener(SteamShipView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Both stops run in the same end callback, so the ship animation ends together with the
        // hearts. The hearts are stopped first.
        view.stopHeartContainerAnim();
        view.stopShipViewAnim();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
