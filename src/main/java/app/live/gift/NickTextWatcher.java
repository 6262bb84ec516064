/*
 * Rewrites the nickname screen's hint after every edit with the number of characters left,
 * formatted through the nick_remain_format string.
 */
package app.live.gift;

import android.text.Editable;
import android.text.TextWatcher;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.wode.WoDePersonNickActivity;

/**
 * Shows how many characters the nickname may still take; the input is capped at 15 characters.
 */
public class NickTextWatcher implements TextWatcher {
    final WoDePersonNickActivity activity;

    public NickTextWatcher(WoDePersonNickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The count left is 15 minus the current length, e.g. 4 characters typed shows 11; it is
        // taken from the text each time, so pasting and deleting update it as well.
        WoDePersonNickActivity.getHintView(activity).setText(
                activity.getString(R.string.nick_remain_format, 15 - s.length()));
    }
}
