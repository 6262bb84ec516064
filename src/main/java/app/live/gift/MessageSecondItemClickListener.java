/*
 * Item-click listener for the message window's second list. It zeroes the tapped conversation's
 * unread count and refreshes the second adapter, then opens the detail view through the activity.
 */
package app.live.gift;

import android.view.View;
import android.widget.AdapterView;

import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.activity.main.LiveRoomActivity;
import com.torrizo.shop.live.db.MessageDao;
import com.torrizo.shop.live.view.window.MessageWindow;

public class MessageSecondItemClickListener implements AdapterView.OnItemClickListener {

    final MessageWindow owner;

    final LiveRoomActivity activity;

    public MessageSecondItemClickListener(MessageWindow owner, LiveRoomActivity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
        if (!ValidateUtils.isListEmpty(MessageWindow.getMsgNoList(owner))) {
            MessageWindow.getMsgNoList(owner).get(i).setCount(0);
            MessageWindow.getAdapterNo(owner).notifyDataSetChanged();
            // The stored count is cleared for the current user and that friend only after the UI
            // shows zero. Position i must index the second list, since the only guard is that the
            // list is not empty.
            activity.showMessageDetail(false, MessageWindow.getMsgNoList(owner).get(i));
            MessageDao.updateClearCount(MyApplication.userDTO.getUserId(), MessageWindow.getMsgNoList(owner).get(i).getFriendUserId());
        }
    }
}
