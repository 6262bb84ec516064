/*
 * On a click, sets the UserDetailShareWindow's frame view to GONE and then dismisses the window.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.view.window.UserDetailShareWindow;

public class UserShareCloseListener implements View.OnClickListener{
    final UserDetailShareWindow window;

    public UserShareCloseListener(UserDetailShareWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View view) {
        UserDetailShareWindow.getFrameView(window).setVisibility(View.GONE);
        window.dismiss();
    }
}
