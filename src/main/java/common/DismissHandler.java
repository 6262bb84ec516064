/*
 * A Handler that, on any message, dismisses the loading dialog it was given. It does nothing if
 * the dialog is already hidden or its owner activity is finishing.
 */
package common;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.torrizo.shop.live.view.dialog.AppLoadDialog;

/**
 * Closes a loading dialog that is still showing when its timeout message arrives, unless its
 * activity is already finishing.
 */
public class DismissHandler extends Handler {
    private final AppLoadDialog dialog;

    public DismissHandler(AppLoadDialog dialog) {
        // Bound to the main looper, so dismiss always runs on the UI thread, whichever thread
        // built the handler.
        super(Looper.getMainLooper());
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        if (!dialog.isShowing()) {
            return;
        }
        Activity owner = dialog.getOwnerActivity();
        // A null owner does not stop the dismiss; only a finishing owner does.
        if (owner != null && owner.isFinishing()) {
            return;
        }
        dialog.dismiss();
    }
}
