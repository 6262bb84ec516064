/*
 * Filters the name field of the add-address activity as the user types: the text goes through
 * loadBlackOrderRequest, and if the result differs, the field is rewritten with it.
 */
package app.live.gift;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Toast;

import com.torrizo.shop.live.activity.wode.WoDeAddAddressActivity;

public class FirstFieldSpecialCharWatcher implements TextWatcher {
    final WoDeAddAddressActivity activity;

    public FirstFieldSpecialCharWatcher(WoDeAddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Null or empty text is skipped, so clearing the field never runs the filter.
        if (WoDeAddAddressActivity.getNameEditText(activity).getText() != null && !TextUtils.isEmpty(WoDeAddAddressActivity.getNameEditText(activity).getText().toString())) {
            WoDeAddAddressActivity.getNameEditText(activity).getText().toString();
            String editText = WoDeAddAddressActivity.getNameEditText(activity).getText().toString();
            String tostring = WoDeAddAddressActivity.loadBlackOrderRequest(editText.toString());

            // Replace the input with its filtered form when special characters were removed
            if (!editText.equals(tostring)) {
                // This message is a fixed literal, while the address-field watcher takes its
                // message from a string resource.
                Toast.makeText(activity, "不可输入特殊字符", Toast.LENGTH_SHORT).show();
                // setText fires onTextChanged again; that second pass rewrites nothing unless
                // filtering the already filtered text changes it once more.
                WoDeAddAddressActivity.getNameEditText(activity).setText(tostring);
                // The caret is placed after the last character of the new text so typing continues
                // at the end.
                WoDeAddAddressActivity.getNameEditText(activity).setSelection(tostring.length());
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
