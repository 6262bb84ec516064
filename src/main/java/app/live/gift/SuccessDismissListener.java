/*
 * Dismiss callback for the success window. It keeps a reference to the window and takes no action
 * on dismiss.
 */
package app.live.gift;

import android.widget.PopupWindow;

import com.torrizo.shop.live.view.window.SuccessWindow;

/**
 * 成功监听
 */
public class SuccessDismissListener implements PopupWindow.OnDismissListener {

    final SuccessWindow owner;

    public SuccessDismissListener(SuccessWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {

    }
}
