/*
 * A Runnable for the end of the right flow frames: it hides the right flow view while keeping its
 * layout space, then calls runRightHeartAnim on the same view.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.view.giftview.SteamShipView;

/**
 * Runs when the right flow frames end: hides them, then starts the right heart.
 */
public class RightFlowCallback implements Runnable {
    final SteamShipView view;

    public RightFlowCallback(SteamShipView view) {
        this.view = view;
    }

    @Override
    public void run() {
        SteamShipView.getRightFlowView(view).setVisibility(View.INVISIBLE);
        SteamShipView.runRightHeartAnim(view);
    }
}
