/*
 * Main-thread handler for the chat screen. Code 295, sent once the chat messages are loaded, shows
 * the chats stored on the activity; every other code is ignored.
 */
package app.live.gift;

import android.os.Handler;
import android.os.Message;

import com.torrizo.shop.live.activity.message.ChatActivity;

public class ChatMessageHandler extends Handler {

    final ChatActivity activity;

    public ChatMessageHandler(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 295:
                activity.showChats(ChatActivity.getChats(activity));
                break;
            default:
                break;
        }
    }
}
