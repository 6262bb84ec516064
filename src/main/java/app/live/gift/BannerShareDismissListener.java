/*
 * Dismiss listener for a BannerShareWindow popup. It fetches the window's frame view and sets it
 * GONE.
 */
package app.live.gift;

import android.view.View;
import android.widget.PopupWindow;

import com.torrizo.shop.live.view.window.BannerShareWindow;

/**
 * Hides the share frame view however the popup is closed.
 */
public class BannerShareDismissListener implements PopupWindow.OnDismissListener {
    final BannerShareWindow window;

    public BannerShareDismissListener(BannerShareWindow window) {
        this.window = window;
    }

    @Override
    public void onDismiss() {
        // A null frame view is skipped, so closing the popup before the frame exists does not
        // throw.
        if (BannerShareWindow.getFrameView(window) != null) {
            BannerShareWindow.getFrameView(window).setVisibility(View.GONE);
        }
    }
}
