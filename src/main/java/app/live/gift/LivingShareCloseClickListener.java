/*
 * Close-button handler for the living share window. It hides the window's frame view when one
 * exists, then dismisses the window, so the dismiss happens even with no frame view.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.view.window.LivingShareWindow;

/**
 * 分享关闭事件
 */
public class LivingShareCloseClickListener implements View.OnClickListener {

    final LivingShareWindow owner;

    public LivingShareCloseClickListener(LivingShareWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (LivingShareWindow.getFrameView(owner) != null) {
            LivingShareWindow.getFrameView(owner).setVisibility(View.GONE);
        }
        owner.dismiss();
    }
}
