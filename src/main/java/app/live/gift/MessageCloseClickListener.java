/*
 * Close-button handler for the message window. It hides the window's frame view and then dismisses
 * the window, so that view must be non-null.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.view.window.MessageWindow;

/**
 * 消息框的关闭管理事件
 */
public class MessageCloseClickListener implements View.OnClickListener {

    final MessageWindow owner;


    public MessageCloseClickListener(MessageWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        MessageWindow.getFrameView(owner).setVisibility(View.GONE);
        owner.dismiss();
    }
}
