/*
 * Dialog confirm callback for MyIconActivity; confirming calls showUpdateFailureOf on the
 * activity.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.wode.MyIconActivity;

public class IconRetryCallback implements ToastUtil.DialogConfirmCallback {
    final MyIconActivity activity;

    public IconRetryCallback(MyIconActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        MyIconActivity.showUpdateFailureOf(activity);
    }
}
