/*
 * Reshapes the middle cloud of an EarthWorldView: rotates its container by 48 degrees, scales the
 * cloud image to 0.7, then sets the container's top margin and height from their measured heights.
 */
package app.live.gift;

import android.widget.FrameLayout;

import com.torrizo.shop.live.view.giftview.EarthWorldView;

public class LayoutRotateRunnable1 implements Runnable {
    final EarthWorldView view;

    public LayoutRotateRunnable1(EarthWorldView earthWorldView) {
        this.view = earthWorldView;
    }

    public void run() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) EarthWorldView.getCloudMiddleContainer(this.view).getLayoutParams();
        EarthWorldView.getCloudMiddleContainer(this.view).setRotation(48.0f);
        EarthWorldView.getMiddleCloudIV(this.view).setScaleX(0.7f);
        EarthWorldView.getMiddleCloudIV(this.view).setScaleY(0.7f);
        // Both heights are read before the new params are applied, and scaleX/scaleY do not change
        // getHeight. Example: container 400 px and cloud 100 px give a margin of 150 and a height
        // of 600.
        layoutParams.topMargin = (EarthWorldView.getCloudMiddleContainer(this.view).getHeight() / 2) - (EarthWorldView.getMiddleCloudIV(this.view).getHeight() / 2);
        layoutParams.height = EarthWorldView.getCloudMiddleContainer(this.view).getHeight() + (EarthWorldView.getMiddleCloudIV(this.view).getHeight() * 2);
        EarthWorldView.getCloudMiddleContainer(this.view).setLayoutParams(layoutParams);
    }
}
