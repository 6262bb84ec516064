/*
 * Hide-button handler for the living share window. It hides the window's frame view and then
 * dismisses the window, so that view must be non-null.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.view.window.LivingShareWindow;

/**
 * 分享隐藏事件
 */
public class LivingShareHideClickListener implements View.OnClickListener {

    final LivingShareWindow owner;


    public LivingShareHideClickListener(LivingShareWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        LivingShareWindow.getFrameView(owner).setVisibility(View.GONE);
        owner.dismiss();
    }
}
