/*
 * Confirm callback of the transfer dialog, which submits the transfer through the follow fragment
 * of the click listener that opened it.
 */
package app.live.gift;

class TransferUserDialogListener implements ToastUtil.ConfirmCallback {

    final TransferUserClickListener parent;

    TransferUserDialogListener(TransferUserClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
        parent.fragment.triggerSubmit();
    }
}
