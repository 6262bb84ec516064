/*
 * Keeps the withdraw screen's name flag in step with its name field: after every edit the field's
 * text is trimmed, the flag is set from whether anything is left, and the screen then rechecks its
 * submit button.
 */
package app.live.gift;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.torrizo.shop.live.activity.invitation.WithdrawMoneyActivity;

/**
 * Marks the name field as filled while it has text, then refreshes the submit button.
 */
public class NameInputWatcher implements TextWatcher {
    final WithdrawMoneyActivity activity;

    public NameInputWatcher(WithdrawMoneyActivity activity) {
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
        // Reads the field itself rather than s, and trims it, so text made only of spaces counts
        // as not filled.
        WithdrawMoneyActivity.setNameFilled(activity,
                !TextUtils.isEmpty(WithdrawMoneyActivity.getNameEdit(activity).getText().toString().trim()));
        WithdrawMoneyActivity.refreshSubmitState(activity);
    }
}
