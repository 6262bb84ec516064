/*
 * Only the end of the sail animation matters here: onAnimationEnd calls the view's
 * shipHeartDismissAnim, while start and repeat do nothing.
 */
package app.live.gift;

import android.view.animation.Animation;

import com.torrizo.shop.live.view.giftview.SteamShipView;

/**
 * Once the ship has sailed off: fades the hearts out.
 */
public class SailListener implements Animation.AnimationListener {
    final SteamShipView view;

    public SailListener(SteamShipView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.shipHeartDismissAnim();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
