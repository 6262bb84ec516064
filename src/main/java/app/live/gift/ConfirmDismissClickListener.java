/*
 * Package-private click listener that runs a ToastUtil confirm callback and then closes the dialog
 * it belongs to.
 */
package app.live.gift;

import android.app.Dialog;
import android.view.View;

final class ConfirmDismissClickListener implements View.OnClickListener {
    final ToastUtil.ConfirmCallback callback;
    final Dialog dialog;

    ConfirmDismissClickListener(ToastUtil.ConfirmCallback callback, Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The callback runs before dismiss, while the dialog is still showing; callback must not
        // be null.
        callback.onConfirm();
        dialog.dismiss();
    }
}
