/*
 * Click handler that closes the chat screen's popup window. It checks for null and for isShowing
 * first, so a click when no popup exists or when it is already hidden does nothing.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.activity.message.ChatActivity;

public class ChatDismissListener implements View.OnClickListener {

    final ChatActivity activity;

    public ChatDismissListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (ChatActivity.getPopupWindow(activity) != null && ChatActivity.getPopupWindow(activity).isShowing()) {
            ChatActivity.getPopupWindow(activity).dismiss();
        }
    }
}
