/*
 * Filters the address field of the add-address activity as the user types, running the text
 * through loadBlackOrderRequest and rewriting the field when the result differs.
 */
package app.live.gift;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Toast;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.wode.WoDeAddAddressActivity;

public class SecondFieldSpecialCharWatcher implements TextWatcher {
    final WoDeAddAddressActivity activity;

    public SecondFieldSpecialCharWatcher(WoDeAddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // A null or empty field is left alone, so deleting all text raises no toast.
        if (WoDeAddAddressActivity.getAddressEditText(activity).getText() != null && !TextUtils.isEmpty(WoDeAddAddressActivity.getAddressEditText(activity).getText().toString())) {
            WoDeAddAddressActivity.getAddressEditText(activity).getText().toString();
            String editText = WoDeAddAddressActivity.getAddressEditText(activity).getText().toString();
            // When the returned string equals the input nothing happens; any difference at all
            // leads to the toast and the rewrite.
            String tostring = WoDeAddAddressActivity.loadBlackOrderRequest(editText.toString());

            // Replace the input with its filtered form when special characters were removed
            if (!editText.equals(tostring)) {
                Toast.makeText(activity, activity.getString(R.string.un_accept_special_tips), Toast.LENGTH_SHORT).show();
                // setText calls onTextChanged again, and the following setSelection puts the caret
                // after the last character so typing continues at the end.
                WoDeAddAddressActivity.getAddressEditText(activity).setText(tostring);
                WoDeAddAddressActivity.getAddressEditText(activity).setSelection(tostring.length());
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
