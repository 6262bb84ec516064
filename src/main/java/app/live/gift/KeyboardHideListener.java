/*
 * Soft-keyboard listener for the live room: each time the keyboard is reported as shown, it
 * dismisses the input message view and sets the input container to GONE at once, with no delay.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.activity.main.LiveRoomActivity;
import com.torrizo.shop.live.view.FixKeyBoardLayout;

public class KeyboardHideListener implements FixKeyBoardLayout.OnSoftKeyboardListener{

    final LiveRoomActivity activity;

    public KeyboardHideListener(LiveRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSoftKeyboardShown() {
        LiveRoomActivity.getInputMsgView(activity).dismiss();
        LiveRoomActivity.getInputContainer(activity).setVisibility(View.GONE);
    }
}
