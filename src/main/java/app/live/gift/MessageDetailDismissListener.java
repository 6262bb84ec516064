/*
 * Dismiss callback for the message detail window. It hides the window's frame view whenever the
 * popup is dismissed, and skips the step when that view is null.
 */
package app.live.gift;

import android.view.View;
import android.widget.PopupWindow;

import com.torrizo.shop.live.view.window.MessageDetailWindow;

public class MessageDetailDismissListener implements PopupWindow.OnDismissListener {

    final MessageDetailWindow owner;

    public MessageDetailDismissListener(MessageDetailWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        if(MessageDetailWindow.getFrameView(owner) != null)
            MessageDetailWindow.getFrameView(owner).setVisibility(View.GONE);
    }
}
