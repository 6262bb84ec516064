/*
 * Applies the same type toggle as the InputMsgView listener to an InputTextMsgDialog's edit box,
 * but reads the hint string from the Context passed in rather than the app context.
 */
package app.live.gift;

import android.content.Context;
import android.text.InputFilter;
import android.widget.CompoundButton;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.view.dialog.InputTextMsgDialog;

public class InputTextMsgCheckedChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final Context context;
    final InputTextMsgDialog dialog;

    public InputTextMsgCheckedChangeListener(InputTextMsgDialog inputtextmsgdialog, Context context1)
    {
        dialog = inputtextmsgdialog;
        context = context1;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        if(flag)
        {
            // The dialog's send button compares this type with 2 before it sends.
            InputTextMsgDialog.assignType(dialog, (short)2);
              // Text longer than 32 characters is truncated because the new LengthFilter would not
              // shorten it; the cursor then goes to the end.
              if( InputTextMsgDialog.getEditMsg(dialog).getText().toString().length() > 32)
              {
        	  InputTextMsgDialog.getEditMsg(dialog).setText(InputTextMsgDialog.getEditMsg(dialog).getText().toString().substring(0, 32));
                  InputTextMsgDialog.getEditMsg(dialog).setSelection(InputTextMsgDialog.getEditMsg(dialog).getText().toString().length());
              }
              InputTextMsgDialog.getEditMsg(dialog).setFilters(new InputFilter[] {
                  new android.text.InputFilter.LengthFilter(32)
              });
              // The zone price is turned into text and used as the format argument of the hint
              // string.
              InputTextMsgDialog.getEditMsg(dialog).setHint(String.format(context.getString(R.string.living_send_hint_masonry), new Object[] {
                  String.valueOf(InputTextMsgDialog.getZonePrice(dialog))
              }));
        } else
        {
            InputTextMsgDialog.assignType(dialog, (short)1);
            // When unchecked, type 1 comes back along with a MaxLengthInputFilter of 100, which
            // replaces the 32-character cap rather than adding to it.
            InputTextMsgDialog.getEditMsg(dialog).setFilters(new InputFilter[] {
                new MaxLengthInputFilter(100)
            });
            InputTextMsgDialog.getEditMsg(dialog).setHint(R.string.living_send_hint);
        }
    }
}
