/*
 * Key listener that sends the InputMsgView's text, with the view's current type, when Enter is
 * released, or shows an empty-content toast when the box is empty.
 */
package app.live.gift;

import android.view.KeyEvent;
import android.view.View;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.view.dialog.InputMsgView;

public class InputMsgKeyListener implements android.view.View.OnKeyListener {
    final InputMsgView view;

    public InputMsgKeyListener(InputMsgView inputmsgview)
    {
        view = inputmsgview;
    }

    @Override
    public boolean onKey(View view1, int i, KeyEvent keyevent)
    {
        boolean flag = false;
        // Action 1 is ACTION_UP, so a send fires once per key press rather than on key-down as
        // well.
        if(keyevent.getAction() == 1)
        {
            switch(i)
            {
            // 66 is KEYCODE_ENTER; other keys return false and reach the view's default handling.
            case 66:
                if(InputMsgView.getSendMsg(view).getText().length() > 0)
                {
                    if(InputMsgView.getSendTextListener(view) != null)
                        InputMsgView.getSendTextListener(view).onSend(InputMsgView.getSendMsg(view).getText().toString(), InputMsgView.typeOf(view));
                } else
                {
                    ToastUtil.showToast(InputMsgView.contextOf(view), InputMsgView.contextOf(view).getString(R.string.content_null));
                }
                // Enter is consumed even when the text is empty, so no newline is typed into the
                // box.
                flag = true;
                break;
            default:
                break;
            }
        }
        return flag;
    }
}
