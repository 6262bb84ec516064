/*
 * Reshapes the bottom cloud of an EarthWorldView: rotates its container by 20 degrees, scales the
 * cloud image to 0.8, then sets the container's top margin and height from their measured heights.
 */
package app.live.gift;

import android.widget.FrameLayout;

import com.torrizo.shop.live.view.giftview.EarthWorldView;

public class LayoutRotateRunnable2 implements Runnable {
    final EarthWorldView view;

    public LayoutRotateRunnable2(EarthWorldView earthWorldView) {
        this.view = earthWorldView;
    }

    public void run() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) EarthWorldView.getCloudBottomContainer(this.view).getLayoutParams();
        EarthWorldView.getCloudBottomContainer(this.view).setRotation(20.0f);
        EarthWorldView.getBottomCloudIV(this.view).setScaleX(0.8f);
        EarthWorldView.getBottomCloudIV(this.view).setScaleY(0.8f);
        // Unlike the middle cloud, half the cloud height is added rather than subtracted. A 400 px
        // container with a 100 px cloud gets margin 250 and height 600.
        layoutParams.topMargin = (EarthWorldView.getCloudBottomContainer(this.view).getHeight() / 2) + (EarthWorldView.getBottomCloudIV(this.view).getHeight() / 2);
        layoutParams.height = EarthWorldView.getCloudBottomContainer(this.view).getHeight() + (EarthWorldView.getBottomCloudIV(this.view).getHeight() * 2);
        EarthWorldView.getCloudBottomContainer(this.view).setLayoutParams(layoutParams);
    }
}
