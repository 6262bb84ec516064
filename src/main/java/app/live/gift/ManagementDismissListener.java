/*
 * Dismiss callback for the management window. It hides the window's frame view whenever the popup
 * is dismissed, and skips the step when that view is null.
 */
package app.live.gift;

import android.view.View;
import android.widget.PopupWindow;

import com.torrizo.shop.live.view.window.ManagementWindow;

/**
 * 管理窗口关闭
 */
public class ManagementDismissListener implements PopupWindow.OnDismissListener {

    final ManagementWindow owner;

    public ManagementDismissListener(ManagementWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        //浮出消失
        if (ManagementWindow.getFrameView(owner) != null)
            ManagementWindow.getFrameView(owner).setVisibility(View.GONE);
    }
}
