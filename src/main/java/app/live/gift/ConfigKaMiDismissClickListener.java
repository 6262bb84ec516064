/*
 * Click listener that closes a ConfigKaMiDialog without calling its sure listener.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.view.dialog.ConfigKaMiDialog;

public class ConfigKaMiDismissClickListener implements android.view.View.OnClickListener {
    final ConfigKaMiDialog dialog;

    public ConfigKaMiDismissClickListener(ConfigKaMiDialog configkamidialog)
    {
        dialog = configkamidialog;
    }

    @Override
    public void onClick(View view)
    {
        dialog.dismiss();
    }
}
