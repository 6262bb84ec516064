/*
 * Click handler for the frame view behind a BannerShareWindow; it touches only that window.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.view.window.BannerShareWindow;

/**
 * A tap on the frame view behind the share popup hides the frame and closes the popup.
 */
public class BannerShareFrameClickListener implements View.OnClickListener {
    final BannerShareWindow window;

    public BannerShareFrameClickListener(BannerShareWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        // The frame is hidden before dismiss is called, so it is already gone when any dismiss
        // listener runs.
        BannerShareWindow.getFrameView(window).setVisibility(View.GONE);
        window.dismiss();
    }
}
