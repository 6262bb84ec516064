/*
 * Switches an InputMsgView's send box between two message types when a toggle changes. When
 * checked, it selects type 2 with a 32-character cap and a hint showing the view's zone price.
 * When unchecked, it selects type 1 with a 100-character filter and the plain hint.
 */
package app.live.gift;

import android.text.InputFilter;
import android.widget.CompoundButton;

import com.torrizo.ark.base.BaseApp;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.view.dialog.InputMsgView;

public class InputMsgCheckedChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final InputMsgView view;

    public InputMsgCheckedChangeListener(InputMsgView inputmsgview)
    {
        view = inputmsgview;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        if(flag)
        {
            InputMsgView.assignType(view, (short)2);
            // A LengthFilter limits only new edits, so text that is already too long is cut first:
            // 40 characters become the first 32.
            if(InputMsgView.getSendMsg(view).getText().toString().length() > 32)
            {
                InputMsgView.getSendMsg(view).setText(InputMsgView.getSendMsg(view).getText().toString().substring(0, 32));
                // The cursor is moved to the end of the shortened text.
                InputMsgView.getSendMsg(view).setSelection(InputMsgView.getSendMsg(view).getText().toString().length());
            }
            // setFilters replaces the whole filter array, so switching back to type 1 drops this
            // 32-character cap.
            InputMsgView.getSendMsg(view).setFilters(new InputFilter[] {
                new android.text.InputFilter.LengthFilter(32)
            });
            InputMsgView.getSendMsg(view).setHint(String.format(BaseApp.gContext.getString(R.string.living_send_hint_masonry), new Object[] {
                String.valueOf(InputMsgView.zonePriceOf(view))
            }));
        } else
        {
            InputMsgView.assignType(view, (short)1);
            InputMsgView.getSendMsg(view).setFilters(new InputFilter[] {
                new MaxLengthInputFilter(100)
            });
            InputMsgView.getSendMsg(view).setHint(R.string.living_send_hint);
        }
    }
}
