/*
 * Close-button handler for the invitation share window. It hides the window's frame view first and
 * then dismisses the window itself.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.view.window.InvitationShareWindow;

public class InvitationShareCloseClickListener implements View.OnClickListener {

    final InvitationShareWindow owner;


    public InvitationShareCloseClickListener(InvitationShareWindow owner) {
        this.owner = owner;
    }

    /**
     * 关闭按钮点击事件
     */
    @Override
    public void onClick(View v) {
        InvitationShareWindow.getFrameView(owner).setVisibility(View.GONE);
        owner.dismiss();
    }
}
