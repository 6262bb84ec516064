/*
 * Click listener with the same effect as the dismiss listener: it hides the keyboard through the
 * edit box, then closes the InputTextMsgDialog.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.view.dialog.InputTextMsgDialog;

public class InputTextMsgHideClickListener implements android.view.View.OnClickListener {
    final InputTextMsgDialog dialog;

    public InputTextMsgHideClickListener(InputTextMsgDialog inputtextmsgdialog)
    {
        dialog = inputtextmsgdialog;
    }

    @Override
    public void onClick(View view)
    {
        // Flag 0 hides the keyboard whether or not it was shown implicitly.
        InputTextMsgDialog.getImm(dialog).hideSoftInputFromWindow(InputTextMsgDialog.getEditMsg(dialog).getWindowToken(), 0);
        dialog.dismiss();
    }
}
