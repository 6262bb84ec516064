/*
 * Touch listener for the message detail window that passes the window's list view to
 * ClickTracker.track on every touch event.
 */
package app.live.gift;

import android.view.MotionEvent;
import android.view.View;

import com.torrizo.shop.live.view.window.MessageDetailWindow;

/**
 * 消息详情窗口的触摸事件
 */
public class MessageDetailTouchListener implements View.OnTouchListener {

    final MessageDetailWindow owner;

    public MessageDetailTouchListener(MessageDetailWindow owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        ClickTracker.track(MessageDetailWindow.getListView(owner));
        // Returning false leaves the event unconsumed, so the touched view still handles it
        // normally.
        return false;
    }
}
