/*
 * Click listener holding one BaseDialog; any click on the view it is attached to dismisses that
 * dialog and does nothing else.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.view.dialog.BaseDialog;

/**
 * Closes the dialog from its close icon.
 */
public class BaseDialogCloseListener implements View.OnClickListener {
    final BaseDialog dialog;

    public BaseDialogCloseListener(BaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
