/*
 * Dismiss callback for the message window. It hides the parent view, then reloads both message
 * lists from MessageDao for the window's user. If their unread counts add up to zero, it posts a
 * "dimissRedIcon" event on the default EventBus.
 */
package app.live.gift;

import android.view.View;
import android.widget.PopupWindow;

import com.torrizo.shop.live.db.MessageDao;
import com.torrizo.shop.live.view.window.MessageWindow;

public class MessageDismissListener implements PopupWindow.OnDismissListener {

    final MessageWindow owner;

    final View parent;

    public MessageDismissListener(MessageWindow owner, View parent) {
        this.owner = owner;
        this.parent = parent;
    }

    @Override
    public void onDismiss() {
        if (parent != null) {
            parent.setVisibility(View.GONE);
        }

        //重新获取信息的数据
        MessageWindow.replaceMsgList(owner, MessageDao.findMessagesByRelation(false, MessageWindow.getUserId(owner), (short) 1));
        // Relation flag 1 refills the first list and flag 0 the second, so the sum below uses what
        // is stored rather than stale window state.
        MessageWindow.setMsgNoList(owner, MessageDao.findMessagesByRelation(false, MessageWindow.getUserId(owner), (short) 0));

        // An empty list adds nothing. For example, counts 2 and 0 plus 1 give 3 and no event is
        // posted, while all zeros give 0 and the event is posted.
        int totalUnReadCount = 0;
        if (!ValidateUtils.isListEmpty(MessageWindow.getMsgList(owner))) {
            for(int i = 0; i < MessageWindow.getMsgList(owner).size(); i++){
                totalUnReadCount += MessageWindow.getMsgList(owner).get(i).getCount();
            }
        }
        if (!ValidateUtils.isListEmpty(MessageWindow.getMsgNoList(owner))) {
            for(int j = 0; j < MessageWindow.getMsgNoList(owner).size(); j++){
                totalUnReadCount += MessageWindow.getMsgNoList(owner).get(j).getCount();
            }
        }
        if(totalUnReadCount <= 0)
            EventBus.getDefault().post(new KeyBean("dimissRedIcon"));
    }
}
