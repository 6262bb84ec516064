/*
 * Dismiss callback for the second-list record window. It hides the view returned by
 * getSetFriendView whenever the popup is dismissed, and skips the step when that view is null.
 */
package app.live.gift;

import android.view.View;
import android.widget.PopupWindow;

import com.torrizo.shop.live.view.window.SecondListRecordWindow;

/**
 * 记录窗口消失时隐藏背景视图
 */
public class SecondListRecordDismissListener implements PopupWindow.OnDismissListener {

    final SecondListRecordWindow owner;

    public SecondListRecordDismissListener(SecondListRecordWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        if (SecondListRecordWindow.getSetFriendView(owner) != null) {
            SecondListRecordWindow.getSetFriendView(owner).setVisibility(View.GONE);
        }
    }
}
