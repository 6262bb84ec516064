/*
 * Close-button handler for the gift window. It hides the window's frame view, clears the window's
 * data and then dismisses the window.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.view.window.GiftWindow;

/**
 * 礼物框关闭事件
 */
public class GiftWindowCloseClickListener implements View.OnClickListener {

    final GiftWindow owner;

    public GiftWindowCloseClickListener(GiftWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        GiftWindow.getFrameView(owner).setVisibility(View.GONE);
        owner.clearData();
        owner.dismiss();
    }
}
