/*
 * When the sail-in animation ends, it starts three animations one after another in the same call:
 * surf, return and centre flow, and none of them waits for another.
 */
package app.live.gift;

import android.view.animation.Animation;

import com.torrizo.shop.live.view.giftview.SteamShipView;

/**
 * Once the ship has sailed in: starts the surf, the drift back into place and the centre flow.
 */
public class ShipContainerListener implements Animation.AnimationListener {
    final SteamShipView view;

    public ShipContainerListener(SteamShipView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        SteamShipView.runSurfAnim(view);
        SteamShipView.runShipReturnAnim(view);
        SteamShipView.runCenterFlowAnim(view);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
