/*
 * Close-button handler for the live-finish window. A click only dismisses the window and does no
 * other cleanup.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.view.window.LiveFinishWindow;

/**
 * 直播结束窗口的关闭事件
 */
public class LiveFinishCloseClickListener implements View.OnClickListener {

    final LiveFinishWindow owner;

    public LiveFinishCloseClickListener(LiveFinishWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}
