/*
 * Send button listener for InputMsgView that makes the same check as its Enter key listener:
 * non-empty text goes to the send listener with the current type, and empty text shows a toast.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.view.dialog.InputMsgView;

public class InputMsgSendClickListener implements android.view.View.OnClickListener {
    final InputMsgView view;

    public InputMsgSendClickListener(InputMsgView inputmsgview)
    {
        view = inputmsgview;
    }

    @Override
    public void onClick(View view1)
    {
        // The text is not cleared here, and if no send listener is set, the message is dropped
        // silently.
        if(InputMsgView.getSendMsg(view).getText().length() > 0)
        {
            if(InputMsgView.getSendTextListener(view) != null)
                InputMsgView.getSendTextListener(view).onSend(InputMsgView.getSendMsg(view).getText().toString(), InputMsgView.typeOf(view));
        } else
        {
            ToastUtil.showToast(InputMsgView.contextOf(view), InputMsgView.contextOf(view).getString(R.string.content_null));
        }
    }
}
