/*
 * Runs when the popup closes: cancels the window's rotation animation if there is one, then sets
 * the open button's Y rotation back to 0 degrees.
 */
package app.live.gift;

import android.widget.PopupWindow;

import com.torrizo.shop.live.view.window.WinRedPacketWindow;

/**
 * Stops the spinning open button when the red packet window closes, and turns it back upright.
 */
public class RedPacketDismissListener implements PopupWindow.OnDismissListener {
    final WinRedPacketWindow window;

    public RedPacketDismissListener(WinRedPacketWindow window) {
        this.window = window;
    }

    @Override
    public void onDismiss() {
        // getRot may return null, so it is checked before cancel; the rotation reset below runs in
        // either case.
        if (WinRedPacketWindow.getRot(window) != null) {
            WinRedPacketWindow.getRot(window).cancel();
        }
        WinRedPacketWindow.getOpenRed(window).setRotationY(0);
    }
}
