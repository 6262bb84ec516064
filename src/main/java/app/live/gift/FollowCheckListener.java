/*
 * Picks one receiver at a time in the transfer user list. The fragment holds the current
 * receiver's id and name and the previously chosen id. A receiver id of 0 means no one is chosen,
 * and in that state the transfer button is disabled.
 */
package app.live.gift;

import android.widget.CompoundButton;

import com.torrizo.shop.live.activity.wode.MyTransferUserActivity;

public class FollowCheckListener implements CompoundButton.OnCheckedChangeListener {

    final MyTransferUserActivity.WoDeFollowFragment fragment;
    final UserProfilePacket item;

    public FollowCheckListener(MyTransferUserActivity.WoDeFollowFragment fragment, UserProfilePacket item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // The old receiver is saved first, so after these lines getSelectedUserId holds the
            // previous pick.
            fragment.setSelectedUserId(fragment.getReceiveUserId());
            fragment.setReceiveUserId(item.getUserId());
            fragment.setReceiveUserName(item.getName());
            fragment.getTransferButton().setEnabled(true);//点亮赠送按钮
            // For example, with receiver 12 and user 34 tapped, the selected id becomes 12, the
            // receiver becomes 34, and scrollToUserId is asked for 12.
            if (fragment.getReceiveUserId() != 0 && fragment.getSelectedUserId() != item.getUserId()) {//不是首次初始化，是切换了选中用户
                fragment.scrollToUserId(fragment.getSelectedUserId());
            }
        } else {
            // Only unchecking the current receiver clears the choice; unchecking any other row
            // leaves it unchanged.
            if (fragment.getReceiveUserId() == item.getUserId()) {//去掉了最后一次选中的用户，不能去掉用户选择后无法选中新用户
                fragment.setReceiveUserId(0);
                fragment.setReceiveUserName("");
                fragment.getTransferButton().setEnabled(false);//置灰赠送按钮
            }
        }
    }
}
