package app.live.gift;

import android.animation.ValueAnimator;
import android.graphics.PointF;

import com.torrizo.shop.live.view.giftview.EarthWorldView;

/**
 * Starts the middle ball's 8-second move. It goes from a start point stored on the view, or
 * captured the first time as the current position plus 80 dp right and down, to a point 80 dp left
 * and 10 dp up from the current position.
 */
public class PlanetReturnRunnable implements Runnable {
    final EarthWorldView view;

    public PlanetReturnRunnable(EarthWorldView earthWorldView) {
        this.view = earthWorldView;
    }

    public void run() {
        if (EarthWorldView.getPointMiddleBallStart(this.view) == null) {
            EarthWorldView.setPointMiddleBallStart(this.view, new PointF(EarthWorldView.getMiddleBallIV(this.view).getX() + DensityUtil.dpToPx(this.view.getContext(), 80.0F), EarthWorldView.getMiddleBallIV(this.view).getY() + DensityUtil.dpToPx(this.view.getContext(), 80.0F)));
        }

        // With the ball at (300, 400) px and 1 px per dp, the start is (380, 480) and the end is
        // (220, 390).
        PointF end = new PointF(EarthWorldView.getMiddleBallIV(this.view).getX() - DensityUtil.dpToPx(this.view.getContext(), 80.0F), EarthWorldView.getMiddleBallIV(this.view).getY() - DensityUtil.dpToPx(this.view.getContext(), 10.0F));
        EarthWorldView.setMiddleBallAnim(this.view, ValueAnimator.ofObject(this.view.new PointEvaluator(), EarthWorldView.getPointMiddleBallStart(this.view), end));
        EarthWorldView.getMiddleBallAnim(this.view).addUpdateListener(new PlanetReturnUpdateListener(this));
        EarthWorldView.getMiddleBallAnim(this.view).setDuration(8000L);
        EarthWorldView.getMiddleBallAnim(this.view).start();
    }
}
