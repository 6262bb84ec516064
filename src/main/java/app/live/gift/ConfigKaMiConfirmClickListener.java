/*
 * Click listener that passes a confirm click on a ConfigKaMiDialog to the dialog's sure listener.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.view.dialog.ConfigKaMiDialog;

public class ConfigKaMiConfirmClickListener implements android.view.View.OnClickListener {
    final ConfigKaMiDialog dialog;

    public ConfigKaMiConfirmClickListener(ConfigKaMiDialog configkamidialog)
    {
        dialog = configkamidialog;
    }

    @Override
    public void onClick(View view)
    {
        // A null listener makes the click a no-op, and the dialog is not dismissed here.
        if(ConfigKaMiDialog.getSureListener(dialog) != null)
            ConfigKaMiDialog.getSureListener(dialog).onConfirm();
    }
}
