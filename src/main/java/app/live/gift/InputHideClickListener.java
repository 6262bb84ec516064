/*
 * Click handler that closes the chat input: it hides the soft keyboard, dismisses the input
 * message view, and hides the input container afterwards.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.ark.base.BaseApp;
import com.torrizo.shop.live.activity.main.LiveRoomActivity;

public class InputHideClickListener implements View.OnClickListener{

    final LiveRoomActivity activity;
    public InputHideClickListener(LiveRoomActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.hideSoftInput(LiveRoomActivity.getInputMsgView(activity).getInputView());
        LiveRoomActivity.getInputMsgView(activity).dismiss();
        // The container is hidden 200 ms after the dismissal, by a HideInputViewTask that reads
        // the activity from this listener.
        BaseApp.runAsyncDelay(new HideInputViewTask(this), 200L);
    }
}
