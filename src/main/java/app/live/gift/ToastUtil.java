/*
 * Builder is the core: it inflates dialog_base_show into a Theme_Dialog_Alert dialog, sets the
 * text and wires the sure and cancel buttons through setButtons. The showConfirmDialog and
 * showNetworkDialog variants build with no listener and then call setButtons again with their own
 * wrappers, replacing the Builder's wiring. Timed dialogs go through schedule, which shows the
 * dialog and posts a DialogTimeoutTask through BaseApp.runAsyncDelay; pull-to-refresh lists post a
 * RefreshCompleteTask the same way. Toasts only forward to ToastUtil2.
 */
package app.live.gift;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torrizo.ark.base.BaseApp;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.view.dialog.AppLoadDialog;
import com.torrizo.shop.live.view.refresh.PullToRefreshListView;

/**
 * Toasts and the app's small dialogs: loading, message and confirm dialogs, and their timed
 * dismissal. Several names below are one call under the different names its callers use.
 */
public class ToastUtil {

    /**
     * Called when the user confirms, or when a timed dialog is closed by its timeout.
     */
    public interface ConfirmCallback {
        void onConfirm();
    }

    /**
     * Called when a timed dialog is closed by its timeout.
     */
    public interface DialogConfirmCallback extends ConfirmCallback {
    }

    /**
     * Called when a timed dialog is closed by its timeout.
     */
    public interface DialogFinishCallback {
        void onFinish();
    }

    // ---- toasts: all go through ToastUtil2, which drops a repeat of the text on screen ----

    public static void showToast(Context context, String msg) {
        // ToastUtil2 takes only the message, so every toast name below looks the same on screen.
        ToastUtil2.showToast(msg);
    }

    public static void show(Context context, String msg) {
        showToast(context, msg);
    }

    public static void showMessage(Context context, String msg) {
        showToast(context, msg);
    }

    public static void showTips(Context context, String msg) {
        showToast(context, msg);
    }

    public static void showTip(Context context, String msg) {
        showToast(context, msg);
    }

    public static void showWarning(Context context, String msg) {
        showToast(context, msg);
    }

    public static void showSuccessToast(Context context, String msg) {
        showToast(context, msg);
    }

    public static void showLongToast(Context context, String msg) {
        showToast(context, msg);
    }

    // ---- loading dialogs (AppLoadDialog) ----

    public static AppLoadDialog.Builder createLoadingDialog(Context context, CharSequence msg) {
        // Nothing is shown here; only the builder, with msg as its title, is returned.
        return new AppLoadDialog.Builder(context).setTitle(msg);
    }

    public static AppLoadDialog.Builder loadingDialog(Context context, CharSequence msg) {
        return createLoadingDialog(context, msg);
    }

    public static AppLoadDialog.Builder loadingDialogBuilder(Context context, CharSequence msg) {
        return createLoadingDialog(context, msg);
    }

    public static AppLoadDialog.Builder loadingBuilder(Context context, CharSequence msg) {
        return createLoadingDialog(context, msg);
    }

    public static AppLoadDialog.Builder showLoading(Context context, CharSequence msg) {
        // Returns a builder like the others; this call shows no dialog.
        return createLoadingDialog(context, msg);
    }

    public static AppLoadDialog.Builder createProgressDialog(Context context, CharSequence msg) {
        return createLoadingDialog(context, msg);
    }

    // ---- message dialogs: text only, no buttons, closed by their timeout ----

    public static Builder createDialog(Context context, CharSequence msg) {
        // Neither cancelable nor closed by an outside touch, and with a null listener both buttons
        // are hidden, so nothing on the dialog itself closes it; it waits for dismiss, e.g. from
        // the timed helpers.
        return new Builder(false, false, context, msg, null);
    }

    public static Builder createMessageDialog(Context context, CharSequence msg) {
        return createDialog(context, msg);
    }

    public static Builder createTipDialog(Context context, CharSequence msg) {
        return createDialog(context, msg);
    }

    // ---- confirm dialogs: text with the sure and cancel buttons, both sent to listener ----

    public static Builder createConfirmDialog(boolean cancelable, boolean cancelOnTouchOutside,
            Context context, CharSequence msg, View.OnClickListener listener) {
        // cancelable covers the back key, cancelOnTouchOutside a touch outside the dialog.
        return new Builder(cancelable, cancelOnTouchOutside, context, msg, listener);
    }

    public static Builder buildConfirmDialog(boolean cancelable, boolean cancelOnTouchOutside,
            Context context, CharSequence msg, View.OnClickListener listener) {
        return createConfirmDialog(cancelable, cancelOnTouchOutside, context, msg, listener);
    }

    public static Builder buildDialog(boolean cancelable, boolean cancelOnTouchOutside,
            Context context, CharSequence msg, View.OnClickListener listener) {
        return createConfirmDialog(cancelable, cancelOnTouchOutside, context, msg, listener);
    }

    public static Builder buildErrorDialog(boolean cancelable, boolean cancelOnTouchOutside,
            Context context, CharSequence msg, View.OnClickListener listener) {
        return createConfirmDialog(cancelable, cancelOnTouchOutside, context, msg, listener);
    }

    public static Builder create(boolean cancelable, boolean cancelOnTouchOutside,
            Context context, CharSequence msg, View.OnClickListener listener) {
        return createConfirmDialog(cancelable, cancelOnTouchOutside, context, msg, listener);
    }

    public static Builder createMessageDialog(boolean cancelable, boolean cancelOnTouchOutside,
            Context context, CharSequence msg, View.OnClickListener listener) {
        return createConfirmDialog(cancelable, cancelOnTouchOutside, context, msg, listener);
    }

    public static Builder createTipDialog(boolean cancelable, boolean cancelOnTouchOutside,
            Context context, CharSequence msg, View.OnClickListener listener) {
        return createConfirmDialog(cancelable, cancelOnTouchOutside, context, msg, listener);
    }

    public static Builder createUpdateDialog(boolean cancelable, boolean cancelOnTouchOutside,
            Context context, CharSequence msg, View.OnClickListener listener) {
        return createConfirmDialog(cancelable, cancelOnTouchOutside, context, msg, listener);
    }

    /**
     * This overload returns a builder; the overloads of the same name below build and show the
     * dialog themselves.
     */
    public static Builder showConfirmDialog(boolean cancelable, boolean cancelOnTouchOutside,
            Context context, CharSequence msg, View.OnClickListener listener) {
        return createConfirmDialog(cancelable, cancelOnTouchOutside, context, msg, listener);
    }

    /**
     * Shows msg with only the sure button, which closes the dialog.
     */
    public static void showConfirmDialog(Context context, CharSequence msg) {
        // Cancelable by the back key but not by an outside touch; setButtons then replaces the
        // Builder's empty wiring, so only sure is shown.
        Dialog dialog = new Builder(true, false, context, msg, null).create();
        setButtons(dialog, new DialogDismissClickListener(dialog), null);
        dialog.show();
    }

    /**
     * Shows msg; sure closes the dialog and then calls callback, cancel only closes it.
     */
    public static void showConfirmDialog(Context context, CharSequence msg, ConfirmCallback callback) {
        Dialog dialog = new Builder(true, false, context, msg, null).create();
        // The back key also closes this dialog, since it is cancelable, and that path never
        // reaches callback.
        setButtons(dialog, new ConfirmDismissClickListener(callback, dialog),
                new DialogDismissClickListener(dialog));
        dialog.show();
    }

    /**
     * Asks the user to confirm an order's delivery details: the project, then the receiver's
     * name and phone, then the address, one per line.
     */
    public static void showConfirmDialog(Context context, String projectName, String name,
            String phone, String address, ConfirmCallback callback) {
        // e.g. project P, name N, phone 123 and address A give three lines: P, then N and 123 two
        // spaces apart, then A.
        showConfirmDialog(context, projectName + "\n" + name + "  " + phone + "\n" + address, callback);
    }

    /**
     * Network error dialog that cannot be cancelled: sure closes it and retries, cancel closes it
     * and calls finishCallback.
     */
    public static void showNetworkDialog(Context context, CharSequence msg,
            View.OnClickListener retryListener, ConfirmCallback finishCallback) {
        // Neither the back key nor an outside touch closes it, so the user must pick one of the
        // two buttons.
        Dialog dialog = new Builder(false, false, context, msg, null).create();
        // Sure is wrapped in DismissThenClickListener, so the dialog is already closed when
        // retryListener runs.
        setButtons(dialog, new DismissThenClickListener(dialog, retryListener),
                new ConfirmDismissClickListener(finishCallback, dialog));
        dialog.show();
    }

    /**
     * Wires the sure and cancel buttons of a dialog_base_show dialog. A null listener hides its
     * button.
     */
    private static void setButtons(Dialog dialog, View.OnClickListener sure, View.OnClickListener cancel) {
        // Both views are looked up by id in dialog_base_show, so setContentView with that layout
        // must have run first, as it does in Builder.create.
        View sureView = dialog.findViewById(R.id.bscd_sure);
        View cancelView = dialog.findViewById(R.id.bscd_cannel);
        sureView.setOnClickListener(sure);
        // Visibility follows the listener, so calling this again on a created dialog can show a
        // button the Builder hid, as the showConfirmDialog variants do.
        sureView.setVisibility(sure == null ? View.GONE : View.VISIBLE);
        cancelView.setOnClickListener(cancel);
        cancelView.setVisibility(cancel == null ? View.GONE : View.VISIBLE);
    }

    // ---- timed dialogs: shown if not yet showing; when the delay ends and the dialog is still
    // showing, it is dismissed and the callback runs ----

    public static void dismissDelayed(Dialog dialog, long delay) {
        schedule(dialog, delay, null, null);
    }

    public static void dismissDelayed(Dialog dialog, long delay, ConfirmCallback callback) {
        schedule(dialog, delay, callback, null);
    }

    /**
     * Overloads are told apart by the callback's declared type, so a null callback argument must
     * be cast to pick one of them.
     */
    public static void dismissDelayed(Dialog dialog, long delay, DialogFinishCallback callback) {
        schedule(dialog, delay, null, callback);
    }

    public static void dismissLater(Dialog dialog, long delay) {
        schedule(dialog, delay, null, null);
    }

    public static void dismissLaterThen(Dialog dialog, long delay, ConfirmCallback callback) {
        schedule(dialog, delay, callback, null);
    }

    public static void autoDismiss(Dialog dialog, long delay) {
        schedule(dialog, delay, null, null);
    }

    /**
     * Shows the dialog only through schedule's isShowing check, like every timed name here.
     */
    public static void showWithTimeout(Dialog dialog, long delay) {
        schedule(dialog, delay, null, null);
    }

    public static void setDialogTimeout(Dialog dialog, long delay) {
        schedule(dialog, delay, null, null);
    }

    public static void setDialogTimeout(Dialog dialog, long delay, ConfirmCallback callback) {
        schedule(dialog, delay, callback, null);
    }

    public static void showDialogWithTimeout(Dialog dialog, long delay, ConfirmCallback callback) {
        schedule(dialog, delay, callback, null);
    }

    public static void showDialogWithTimeout(Dialog dialog, long delay, DialogFinishCallback callback) {
        schedule(dialog, delay, null, callback);
    }

    public static void showDialogFor(Dialog dialog, long delay, DialogFinishCallback callback) {
        schedule(dialog, delay, null, callback);
    }

    public static void showTimedDialog(Dialog dialog, long delay, DialogFinishCallback callback) {
        schedule(dialog, delay, null, callback);
    }

    /**
     * Takes both callback types because DialogFinishCallback is not a ConfirmCallback; every
     * caller here passes at most one of them, the other null.
     */
    private static void schedule(Dialog dialog, long delay, ConfirmCallback confirm,
            DialogFinishCallback finish) {
        if (!dialog.isShowing()) {
            // show is skipped when the dialog is already showing, so calling this on a shown
            // dialog only adds the timer.
            dialog.show();
        }
        // delay is passed on as given; each call posts its own task, so scheduling one dialog
        // twice runs the timeout check twice, and the second finds it closed and does nothing.
        BaseApp.runAsyncDelay(new DialogTimeoutTask(dialog, confirm, finish), delay);
    }

    // ---- pull-to-refresh lists: the refreshing state ends after the delay ----

    public static void dismissDelayed(PullToRefreshListView listView, long delay) {
        // onRefreshComplete is called when delay passes, with no check of whether the list is
        // still refreshing.
        BaseApp.runAsyncDelay(new RefreshCompleteTask(listView), delay);
    }

    public static void completeRefreshAfter(PullToRefreshListView listView, long delay) {
        dismissDelayed(listView, delay);
    }

    public static void completeRefreshDelayed(PullToRefreshListView listView, long delay) {
        dismissDelayed(listView, delay);
    }

    public static void completeRefreshLater(PullToRefreshListView listView, long delay) {
        dismissDelayed(listView, delay);
    }

    public static void scheduleRefreshTimeout(PullToRefreshListView listView, long delay) {
        dismissDelayed(listView, delay);
    }

    public static void setRefreshTimeout(PullToRefreshListView listView, long delay) {
        dismissDelayed(listView, delay);
    }

    /**
     * Builds a dialog_base_show dialog. With a listener, the sure and cancel buttons both call it
     * (the listener tells them apart by id and closes the dialog itself); without one, the
     * dialog shows only its text.
     */
    public static class Builder {
        private final boolean cancelable;
        private final boolean cancelOnTouchOutside;
        private final Context context;
        private final CharSequence message;
        private final View.OnClickListener listener;

        /**
         * Package-private, so code outside this package gets a Builder only from the static
         * factory methods.
         */
        Builder(boolean cancelable, boolean cancelOnTouchOutside, Context context,
                CharSequence message, View.OnClickListener listener) {
            this.cancelable = cancelable;
            this.cancelOnTouchOutside = cancelOnTouchOutside;
            this.context = context;
            this.message = message;
            this.listener = listener;
        }

        public Dialog create() {
            Dialog dialog = new Dialog(context, R.style.Theme_Dialog_Alert);
            // Must come before the findViewById call below and the ones in setButtons, which look
            // the views up in this layout.
            dialog.setContentView(R.layout.dialog_base_show);
            ((TextView) dialog.findViewById(R.id.base_show_txt)).setText(message);
            setButtons(dialog, listener, listener);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
            return dialog;
        }

        /**
         * Same as create; each call makes a new Dialog.
         */
        public Dialog build() {
            return create();
        }
    }

    /**
     * Closes the dialog, then passes the click on.
     */
    private static class DismissThenClickListener implements View.OnClickListener {
        private final Dialog dialog;
        private final View.OnClickListener listener;

        DismissThenClickListener(Dialog dialog, View.OnClickListener listener) {
            this.dialog = dialog;
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            // dismiss runs before the wrapped click, so the wrapped listener always sees a closed
            // dialog.
            dialog.dismiss();
            listener.onClick(v);
        }
    }

    /**
     * A dialog closed earlier by its owner (the work finished in time) gets no callback.
     */
    private static class DialogTimeoutTask implements Runnable {
        private final Dialog dialog;
        private final ConfirmCallback confirm;
        private final DialogFinishCallback finish;

        /**
         * Either callback may be null; schedule sets at most one of them.
         */
        DialogTimeoutTask(Dialog dialog, ConfirmCallback confirm, DialogFinishCallback finish) {
            this.dialog = dialog;
            this.confirm = confirm;
            this.finish = finish;
        }

        @Override
        public void run() {
            // The check happens when the task runs, so a dialog dismissed and shown again before
            // the delay ends still counts as showing and is closed.
            if (!dialog.isShowing()) {
                return;
            }
            // Dismissed before the callbacks, so they run with the dialog already closed; confirm
            // would run before finish if both were set.
            dialog.dismiss();
            if (confirm != null) {
                confirm.onConfirm();
            }
            if (finish != null) {
                finish.onFinish();
            }
        }
    }

    private static class RefreshCompleteTask implements Runnable {
        private final PullToRefreshListView listView;

        RefreshCompleteTask(PullToRefreshListView listView) {
            this.listView = listView;
        }

        @Override
        public void run() {
            listView.onRefreshComplete();
        }
    }
}
