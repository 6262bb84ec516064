/*
 * Send button listener for InputTextMsgDialog. Empty text shows a toast. Type 2 text in a
 * LiveRoomActivity whose shop is hidden shows a different toast and is kept. Anything else is sent
 * and the box is cleared, and the dialog stays open.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.main.LiveRoomActivity;
import com.torrizo.shop.live.view.dialog.InputTextMsgDialog;

public class InputTextMsgSendClickListener implements android.view.View.OnClickListener {
    final InputTextMsgDialog dialog;

    public InputTextMsgSendClickListener(InputTextMsgDialog inputtextmsgdialog)
    {
        dialog = inputtextmsgdialog;
    }

    @Override
    public void onClick(View view)
    {
        if(InputTextMsgDialog.getEditMsg(dialog).getText().length() > 0)
        {
            // All three conditions must hold for the send to be blocked; from any other context,
            // or with type 1, the text is sent.
            if((InputTextMsgDialog.contextOf(dialog) instanceof LiveRoomActivity) && ((LiveRoomActivity)InputTextMsgDialog.contextOf(dialog)).isShopHidden() && InputTextMsgDialog.typeOf(dialog) == 2)
            {
                ToastUtil.showToast(InputTextMsgDialog.contextOf(dialog), InputTextMsgDialog.contextOf(dialog).getString(R.string.product_ready_win));
            } else
            {
                InputTextMsgDialog.sendText(dialog, (new StringBuilder()).append("").append(InputTextMsgDialog.getEditMsg(dialog).getText()).toString());
                // The box is cleared only after sendText, so the sent copy already holds the text.
                InputTextMsgDialog.getEditMsg(dialog).setText("");
            }
        } else
        {
            ToastUtil.showToast(InputTextMsgDialog.contextOf(dialog), InputTextMsgDialog.contextOf(dialog).getString(R.string.content_null));
        }
    }
}
