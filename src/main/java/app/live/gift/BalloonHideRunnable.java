/*
 * Runnable that sets the view returned by getHeartFireOne to GONE and then tells the view's end
 * listener that the animation ended.
 */
package app.live.gift;

import com.torrizo.shop.live.view.giftview.BalloonAnimView;

public class BalloonHideRunnable implements Runnable {
    final BalloonAnimView view;

    public BalloonHideRunnable(BalloonAnimView balloonanimview)
    {
        view = balloonanimview;
    }

    @Override
    public void run()
    {
        BalloonAnimView.getHeartFireOne(view).setVisibility(8);
        // The end listener is optional; without one, only the hide happens.
        if(BalloonAnimView.getAnimEndListener(view) != null)
            BalloonAnimView.getAnimEndListener(view).onAnimEnd(view);
    }
}
