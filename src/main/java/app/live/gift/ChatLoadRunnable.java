/*
 * Loads the stored chat messages between the logged-in user and the chat target, keeps them on the
 * activity, and sends code 295 to the activity's handler; ChatMessageHandler treats that code as
 * the signal to show the stored chats.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.activity.message.ChatActivity;
import com.torrizo.shop.live.db.MessageDao;

public class ChatLoadRunnable implements Runnable {

    final ChatActivity activity;

    public ChatLoadRunnable(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A target id of zero or below means there is no conversation, so nothing is loaded or
        // cleared.
        if (ChatActivity.getTargetId(activity) > 0L) {
            ChatActivity.setChats(activity, MessageDao.findMessageChats(BaseActivity.userPrefs.getUserId(),
                    ChatActivity.getTargetId(activity)));
            if (!ValidateUtils.isListEmpty(ChatActivity.getChats(activity))) {
                activity.handler.sendEmptyMessage(295);
            }
            // The unread count is cleared even when the list is empty.
            MessageDao.updateClearCount(BaseActivity.userPrefs.getUserId(), ChatActivity.getTargetId(activity));
        }
    }
}
