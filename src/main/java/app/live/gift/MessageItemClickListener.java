/*
 * Item-click listener for the message window's first list. It zeroes the tapped conversation's
 * unread count and refreshes the adapter, then opens the detail view through the activity. Finally
 * it clears the stored count in MessageDao for the current user and that friend.
 */
package app.live.gift;

import android.view.View;
import android.widget.AdapterView;

import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.activity.main.LiveRoomActivity;
import com.torrizo.shop.live.db.MessageDao;
import com.torrizo.shop.live.view.window.MessageWindow;

public class MessageItemClickListener implements AdapterView.OnItemClickListener {

    final MessageWindow owner;

    final LiveRoomActivity activity;

    public MessageItemClickListener(MessageWindow owner, LiveRoomActivity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
        if (!ValidateUtils.isListEmpty(MessageWindow.getMsgList(owner))) {
            // Position i indexes the first list directly, and the only guard is that the list is
            // not empty. So i must come from this list's adapter.
            MessageWindow.getMsgList(owner).get(i).setCount(0);
            MessageWindow.getAdapter(owner).notifyDataSetChanged();

            activity.showMessageDetail(false, MessageWindow.getMsgList(owner).get(i));

            MessageDao.updateClearCount(MyApplication.userDTO.getUserId(), MessageWindow.getMsgList(owner).get(i).getFriendUserId());
        }
    }
}
