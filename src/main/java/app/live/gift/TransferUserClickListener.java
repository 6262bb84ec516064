/*
 * Handles the transfer button on the receiver list. A receiver id of 0 means no one is chosen, so
 * it shows a toast asking for a user. Otherwise it opens a confirm dialog naming the receiver, and
 * TransferUserDialogListener submits when the dialog is confirmed.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.activity.wode.MyTransferUserActivity;

public class TransferUserClickListener implements View.OnClickListener {

    final MyTransferUserActivity.WoDeFollowFragment fragment;

    public TransferUserClickListener(MyTransferUserActivity.WoDeFollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getReceiveUserId() == 0) {
            ToastUtil.showToast(fragment.getContext(), "请先选择一个转让用户");
        } else {
            ToastUtil.showConfirmDialog(fragment.getContext(), fragment.getReceiveUserName(), new TransferUserDialogListener(this));
        }
    }
}
