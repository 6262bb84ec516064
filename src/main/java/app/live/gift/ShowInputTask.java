/*
 * Runnable that opens the soft keyboard for the input message view's input field.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.main.LiveRoomActivity;

public class ShowInputTask implements Runnable{
    final LiveRoomActivity activity;

    public ShowInputTask(LiveRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ClickTracker.showSoftInput(LiveRoomActivity.getInputMsgView(activity).getInputView());
    }
}
