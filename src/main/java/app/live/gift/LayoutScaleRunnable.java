/*
 * Reshapes the top cloud of an EarthWorldView without rotating it: scales the cloud image to 0.7
 * and sets the container's margin and height from the measured heights.
 */
package app.live.gift;

import android.widget.FrameLayout;

import com.torrizo.shop.live.view.giftview.EarthWorldView;

public class LayoutScaleRunnable implements Runnable {
    final EarthWorldView view;

    public LayoutScaleRunnable(EarthWorldView earthWorldView) {
        this.view = earthWorldView;
    }

    public void run() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) EarthWorldView.getCloudTopContainer(this.view).getLayoutParams();
        EarthWorldView.getTopCloudIV(this.view).setScaleX(0.7f);
        EarthWorldView.getTopCloudIV(this.view).setScaleY(0.7f);
        // The full cloud height is subtracted here, not half. A 400 px container with a 100 px
        // cloud gets margin 100 and height 600.
        layoutParams.topMargin = (EarthWorldView.getCloudTopContainer(this.view).getHeight() / 2) - EarthWorldView.getTopCloudIV(this.view).getHeight();
        layoutParams.height = EarthWorldView.getCloudTopContainer(this.view).getHeight() + (EarthWorldView.getTopCloudIV(this.view).getHeight() * 2);
        EarthWorldView.getCloudTopContainer(this.view).setLayoutParams(layoutParams);
    }
}
