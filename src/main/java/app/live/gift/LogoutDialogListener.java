/*
 * Runs when the logout loading dialog finishes. It unregisters the Me activity from the event bus
 * helper, opens login and finishes the activity, in that order.
 */
package app.live.gift;

class LogoutDialogListener implements ToastUtil.DialogFinishCallback {

    final LogoutClickListener host;

    LogoutDialogListener(LogoutClickListener listener) {
        host = listener;
    }

    @Override
    public void onFinish() {
        EventBusHelper.getInstance().release(host.activity);
        IntentNavigator.startLogin(host.activity);
        host.activity.finish();
    }
}
