/*
 * Dialog confirm callback for MyIconActivity that, when confirmed, only shows the upload_fail
 * toast through ToastUtil2.
 */
package app.live.gift;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.wode.MyIconActivity;

public class UploadFailToastCallback implements ToastUtil.DialogConfirmCallback {
    final MyIconActivity activity;

    public UploadFailToastCallback(MyIconActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        ToastUtil2.showToast(R.string.upload_fail);
    }
}
