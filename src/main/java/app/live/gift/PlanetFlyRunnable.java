/*
 * Starts the top ball's 8-second flight. The start point comes from the view or is captured from
 * the ball's position on first use. The end is 200 dp left and 100 dp up from the current
 * position, and the move goes through the view's PointEvaluator.
 */
package app.live.gift;

import android.animation.ValueAnimator;
import android.graphics.PointF;

import com.torrizo.shop.live.view.giftview.EarthWorldView;

public class PlanetFlyRunnable implements Runnable {
    final EarthWorldView view;

    public PlanetFlyRunnable(EarthWorldView earthWorldView) {
        this.view = earthWorldView;
    }

    public void run() {
        // Captured only once, so later runs start from this first position even if the ball has
        // moved since.
        if (EarthWorldView.getPointTopBallAnimStart(this.view) == null) {
            EarthWorldView.setPointTopBallAnimStart(this.view, new PointF(EarthWorldView.getTopBallIV(this.view).getX(), EarthWorldView.getTopBallIV(this.view).getY()));
        }

        // The end is measured from where the ball is now, so after an earlier flight it lies
        // further up and left.
        PointF end = new PointF(EarthWorldView.getTopBallIV(this.view).getX() - DensityUtil.dpToPx(this.view.getContext(), 200.0F), EarthWorldView.getTopBallIV(this.view).getY() - DensityUtil.dpToPx(this.view.getContext(), 100.0F));
        EarthWorldView.setTopBallAnim(this.view, ValueAnimator.ofObject(this.view.new PointEvaluator(), EarthWorldView.getPointTopBallAnimStart(this.view), end));
        EarthWorldView.getTopBallAnim(this.view).addUpdateListener(new PlanetFlyUpdateListener(this));
        EarthWorldView.getTopBallAnim(this.view).setDuration(8000L);
        EarthWorldView.getTopBallAnim(this.view).start();
    }
}
