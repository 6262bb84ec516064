/*
 * Closes the InputTextMsgDialog when the soft keyboard goes away, by checking on every global
 * layout the gap between the root view's height and the bottom of the visible frame.
 */
package app.live.gift;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import com.torrizo.shop.live.view.dialog.InputTextMsgDialog;

public class InputTextMsgLayoutListener implements android.view.ViewTreeObserver.OnGlobalLayoutListener {
    final InputTextMsgDialog dialog;

    public InputTextMsgLayoutListener(InputTextMsgDialog inputtextmsgdialog)
    {
        dialog = inputtextmsgdialog;
    }

    @Override
    public void onGlobalLayout()
    {
        Rect rect = new Rect();
        dialog.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // For example, a root 2000 pixels tall with a visible bottom at 1200 gives a gap of 800.
        int i = dialog.getWindow().getDecorView().getRootView().getHeight() - rect.bottom;
        // The dialog is dismissed only when the gap drops from positive to none, so a first layout
        // without a keyboard does nothing.
        if(i <= 0 && InputTextMsgDialog.getLastDiff(dialog) > 0)
        {
            InputTextMsgDialog.getImm(dialog).hideSoftInputFromWindow(InputTextMsgDialog.getEditMsg(dialog).getWindowToken(), 0);
            dialog.dismiss();
        }
        InputTextMsgDialog.setLastDiff(dialog, i);
    }
}
