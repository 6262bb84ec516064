/*
 * Close-button handler for the management window. It hides the window's frame view before
 * dismissing the window, so that view must be non-null.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.view.window.ManagementWindow;

public class ManagementCloseClickListener implements View.OnClickListener {

    final ManagementWindow owner;


    public ManagementCloseClickListener(ManagementWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        //隐藏页面
        ManagementWindow.getFrameView(owner).setVisibility(View.GONE);
        owner.dismiss();
    }
}
