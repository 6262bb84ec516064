/*
 * Final step of SteamShipView's centre flow stage. It calls the view's static helpers in order:
 * hide the flow view, then start the next two animations.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.view.giftview.SteamShipView;

/**
 * Runs when the centre flow frames end: hides them, then starts the centre heart and the right flow.
 */
public class CenterFlowCallback implements Runnable {
    final SteamShipView view;

    public CenterFlowCallback(SteamShipView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // INVISIBLE keeps the view's layout space, so the views placed around it do not shift.
        SteamShipView.getCenterFlowView(view).setVisibility(View.INVISIBLE);
        SteamShipView.runCenterHeartAnim(view);
        SteamShipView.runRightFlowAnim(view);
    }
}
