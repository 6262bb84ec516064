/*
 * On dismiss, sets the getOpenRed object's Y rotation back to 0 and cancels the object returned by
 * getRot when one exists.
 */
package app.live.gift;

import android.widget.PopupWindow;

import com.torrizo.shop.live.view.window.WinRedPacketWindow;

public class WinRedPacketDismissListener implements PopupWindow.OnDismissListener{

    final WinRedPacketWindow window;

    public WinRedPacketDismissListener(WinRedPacketWindow window) {
        this.window = window;
    }

    @Override
    public void onDismiss() {
        WinRedPacketWindow.getOpenRed(window).setRotationY(0);
        if (null != WinRedPacketWindow.getRot(window)) {
            WinRedPacketWindow.getRot(window).cancel();
        }
    }
}
