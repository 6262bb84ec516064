/*
 * Key listener that, when Enter is released, sends the dialog's text and closes the dialog, or
 * shows an empty-content toast if the box is empty.
 */
package app.live.gift;

import android.view.KeyEvent;
import android.view.View;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.view.dialog.InputTextMsgDialog;

public class InputTextMsgKeyListener implements android.view.View.OnKeyListener {
    final InputTextMsgDialog dialog;

    public InputTextMsgKeyListener(InputTextMsgDialog inputtextmsgdialog)
    {
        dialog = inputtextmsgdialog;
    }

    @Override
    public boolean onKey(View view, int i, KeyEvent keyevent)
    {
        boolean flag = false;
        // Only ACTION_UP (1) is handled, and within it only key code 66 (Enter); every other key
        // returns false.
        if(keyevent.getAction() == 1)
        {
            switch(i)
            {
            case 66:
                if(InputTextMsgDialog.getEditMsg(dialog).getText().length() > 0)
                {
                    // Appending the Editable to an empty string turns it into a String copy of the
                    // text.
                    InputTextMsgDialog.sendText(dialog, (new StringBuilder()).append("").append(InputTextMsgDialog.getEditMsg(dialog).getText()).toString());
                    InputTextMsgDialog.getImm(dialog).showSoftInput(InputTextMsgDialog.getEditMsg(dialog), 2);
                    // The keyboard is hidden through the edit box's window token before the dialog
                    // is dismissed.
                    InputTextMsgDialog.getImm(dialog).hideSoftInputFromWindow(InputTextMsgDialog.getEditMsg(dialog).getWindowToken(), 0);
                    dialog.dismiss();
                } else
                {
                    ToastUtil.showToast(InputTextMsgDialog.contextOf(dialog), InputTextMsgDialog.contextOf(dialog).getString(R.string.content_null));
                }
                // Enter counts as handled in both branches, so no newline reaches the box.
                flag = true;
                break;
            default:
                break;
            }
        }
        return flag;
    }
}
