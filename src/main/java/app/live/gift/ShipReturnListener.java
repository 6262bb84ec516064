/*
 * Only onAnimationEnd acts, calling runSailAnim on the view once the return animation is over;
 * start and repeat are ignored.
 */
package app.live.gift;

import android.view.animation.Animation;

import com.torrizo.shop.live.view.giftview.SteamShipView;

/**
 * Once the ship has settled: sails it off screen.
 */
public class ShipReturnListener implements Animation.AnimationListener {
    final SteamShipView view;

    public ShipReturnListener(SteamShipView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        SteamShipView.runSailAnim(view);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
