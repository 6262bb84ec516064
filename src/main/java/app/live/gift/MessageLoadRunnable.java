/*
 * Loads the notice and message lists for the message screen and hands their display to the UI
 * thread. On the notice tab, it counts unread and sends code 289 when notices exist. On any other
 * tab, it counts unread first and sends 290 when messages exist. An empty list instead starts a
 * dot updater on the app's async runner.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.activity.message.MessageActivity;

public class MessageLoadRunnable implements Runnable {

    final MessageActivity activity;

    public MessageLoadRunnable(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MessageActivity.loadLists(activity);
        // Any tab value other than exactly "notice" takes the message branch.
        if (MessageActivity.getCurrentTab(activity).equals("notice")) {
            if (!ValidateUtils.isListEmpty(MessageActivity.getNoticeList(activity))) {
                MessageActivity.countUnread(activity);
                activity.handler.sendEmptyMessage(289);
            } else {
                MyApplication.runAsync(new MessageDotUpdater(this));
            }
        } else {
            MessageActivity.countUnread(activity);
            if (!ValidateUtils.isListEmpty(MessageActivity.getMessageList(activity))) {
                activity.handler.sendEmptyMessage(290);
            } else {
                MyApplication.runAsync(new NoticeDotUpdater(this));
            }
        }
    }
}
