/*
 * Click listener that starts the dialog's download from its load URL, doing nothing when that URL
 * is blank.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.view.dialog.UploadAppDialog;

public class UploadAppClickListener implements android.view.View.OnClickListener {
    final UploadAppDialog dialog;

    public UploadAppClickListener(UploadAppDialog uploadappdialog)
    {
        dialog = uploadappdialog;
    }

    @Override
    public void onClick(View view)
    {
        String as[] = new String[1];
        as[0] = UploadAppDialog.getLoadUrl(dialog);
        // isAnyBlank takes an array, so the single URL is wrapped in a one-element array before
        // the check.
        if(!ValidateUtils.isAnyBlank(as))
            UploadAppDialog.startDownloadOn(dialog, UploadAppDialog.getLoadUrl(dialog));
    }
}
