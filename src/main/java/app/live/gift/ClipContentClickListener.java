/*
 * Click listener that forwards a click to the clip listener of a ClipContentDialog.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.view.dialog.ClipContentDialog;

public class ClipContentClickListener implements android.view.View.OnClickListener {
    final ClipContentDialog dialog;

    public ClipContentClickListener(ClipContentDialog clipcontentdialog)
    {
        dialog = clipcontentdialog;
    }

    @Override
    public void onClick(View view)
    {
        // With no listener set, the click does nothing, and nothing here dismisses the dialog.
        if(ClipContentDialog.getClipListener(dialog) != null)
            ClipContentDialog.getClipListener(dialog).onClip();
    }
}
