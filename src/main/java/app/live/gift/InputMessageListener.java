/*
 * Send handler for the input message view that forwards typed text and its type to the activity,
 * then clears the input field.
 */
package app.live.gift;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.main.LiveRoomActivity;
import com.torrizo.shop.live.view.dialog.InputMsgView;

public class InputMessageListener implements InputMsgView.SendTextListener{

    final LiveRoomActivity activity;

    public InputMessageListener(LiveRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSend(String text, short type) {
        // Type 2 is refused while the shop is hidden: a toast is shown and the method returns
        // before clearText, so the text stays in the field.
        if ((activity.isShopHidden()) && (type == 2))
        {
            ToastUtil.showToast(activity, activity.getString(R.string.product_ready_win));
            return;
        }
        activity.sendTypedText(text, type);
        LiveRoomActivity.getInputMsgView(activity).clearText();
    }
}
