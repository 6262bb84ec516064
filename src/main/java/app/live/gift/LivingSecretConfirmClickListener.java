/*
 * Click listener that calls onGoClick on the LivingSecretDialog's listener, if one is set.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.view.dialog.LivingSecretDialog;

public class LivingSecretConfirmClickListener implements android.view.View.OnClickListener {
    final LivingSecretDialog dialog;

    public LivingSecretConfirmClickListener(LivingSecretDialog livingsecretdialog)
    {
        dialog = livingsecretdialog;
    }

    @Override
    public void onClick(View view)
    {
        // A null listener makes the click a no-op, and the dialog is not dismissed here.
        if(LivingSecretDialog.getListener(dialog) != null)
            LivingSecretDialog.getListener(dialog).onGoClick();
    }
}
