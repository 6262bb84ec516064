/*
 * Dismiss callback for the user detail share window. It hides the window's frame view whenever the
 * popup is dismissed, and skips the step when that view is null.
 */
package app.live.gift;

import android.view.View;
import android.widget.PopupWindow;

import com.torrizo.shop.live.view.window.UserDetailShareWindow;

public class UserDetailShareDismissListener implements PopupWindow.OnDismissListener {

    final UserDetailShareWindow owner;

    public UserDetailShareDismissListener(UserDetailShareWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        if (UserDetailShareWindow.getFrameView(owner) != null)
            UserDetailShareWindow.getFrameView(owner).setVisibility(View.GONE);
    }
}
