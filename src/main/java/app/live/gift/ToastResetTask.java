/*
 * Runs after a toast's display period, clearing the showing flag and cancelling the current toast.
 */
package app.live.gift;

final class ToastResetTask implements Runnable {

    @Override
    public void run() {
        ToastUtil2.isShowing = false;
        if (ToastUtil2.currentToast != null) {
            ToastUtil2.currentToast.cancel();
        }
    }
}
