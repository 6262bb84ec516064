/*
 * Reads the animator's Float value on each frame and applies it to both scale axes of the ship's
 * shadow view, so the shadow grows evenly; the animator must produce Float values or the cast
 * fails.
 */
package app.live.gift;

import android.animation.ValueAnimator;

import com.torrizo.shop.live.view.giftview.SteamShipView;

/**
 * Grows the ship's shadow with each frame of the shadow animation.
 */
public class ShadowScaleListener implements ValueAnimator.AnimatorUpdateListener {
    final SteamShipView view;

    public ShadowScaleListener(SteamShipView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float scale = (Float) animation.getAnimatedValue();
        SteamShipView.getShadowView(view).setScaleX(scale);
        SteamShipView.getShadowView(view).setScaleY(scale);
    }
}
