/*
 * One click listener shared by the tip dialog's buttons. It fetches the dialog from the activity
 * at click time.
 */
package common;

import android.app.Dialog;
import android.view.View;

import com.torrizo.shop.live.activity.main.TabRoomActivity;

/**
 * Buttons of the server tip dialog of TabRoomActivity: either one closes it.
 */
public class TipDialogClickListener implements View.OnClickListener {
    private final TabRoomActivity activity;

    public TipDialogClickListener(TabRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Dialog dialog = TabRoomActivity.getTipDialog(activity);
        // The null and isShowing checks make a second click, or a click once no dialog is held, do
        // nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
