/*
 * Main-thread handler for the message screen that answers the codes MessageLoadRunnable sends.
 * Code 289 updates the notice badge and shows the notice list, and 290 does the same for the
 * message badge and list. Other codes are ignored.
 */
package app.live.gift;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.torrizo.shop.live.activity.message.MessageActivity;

public class MessageListHandler extends Handler {

    final MessageActivity activity;

    public MessageListHandler(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 289:
                // The badge is shown only for a count above zero; a count of 0 or below hides it
                // with GONE, which also frees its space in the layout.
                if (MessageActivity.getNoticeUnreadCount(activity) > 0) {
                    MessageActivity.getNoticeBadge(activity).setVisibility(View.VISIBLE);
                } else {
                    MessageActivity.getNoticeBadge(activity).setVisibility(View.GONE);
                }
                activity.showNoticeList(MessageActivity.getNoticeList(activity));
                break;
            case 290:
                if (MessageActivity.getMessageUnreadCount(activity) > 0) {
                    MessageActivity.getMessageBadge(activity).setVisibility(View.VISIBLE);
                } else {
                    MessageActivity.getMessageBadge(activity).setVisibility(View.GONE);
                }
                activity.showMessageList(MessageActivity.getMessageList(activity));
                break;
            default:
                break;
        }
    }
}
