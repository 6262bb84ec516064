/*
 * Runnable that loads stored chat messages for the current user and chatTime from MessageDao into
 * the activity, then signals the handler.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.activity.main.LiveRoomActivity;
import com.torrizo.shop.live.db.MessageDao;

public class LoadChatMessagesTask implements Runnable{

    final long chatTime;
    final LiveRoomActivity activity;

    public LoadChatMessagesTask(LiveRoomActivity activity,long chatTime) {
        this.chatTime = chatTime;
        this.activity = activity;
    }

    @Override
    public void run() {
        LiveRoomActivity.setChatDtoList(activity,MessageDao.findMessageChats(BaseActivity.userPrefs.getUserId(), chatTime));
        // Code 296 is sent only for a non-empty list; an empty result still replaces the
        // activity's list but leaves the detail window untouched.
        if (!ValidateUtils.isListEmpty(LiveRoomActivity.getChatDtoList(activity)))
            activity.mainHandler.sendEmptyMessage(296);
    }
}
