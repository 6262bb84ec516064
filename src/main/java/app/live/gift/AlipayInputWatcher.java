/*
 * Text watcher that keeps the withdraw screen's Alipay-filled flag in step with the account field
 * after every edit; the other two callbacks do nothing.
 */
package app.live.gift;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.torrizo.shop.live.activity.invitation.WithdrawMoneyActivity;

/**
 * Marks the Alipay account field as filled while it has text, then refreshes the submit button.
 */
public class AlipayInputWatcher implements TextWatcher {
    final WithdrawMoneyActivity activity;

    public AlipayInputWatcher(WithdrawMoneyActivity activity) {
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
        // The text is trimmed first, so input of only spaces counts as empty. The flag is written
        // before refreshSubmitState runs, so the refresh sees the new value.
        WithdrawMoneyActivity.setAlipayFilled(activity,
                !TextUtils.isEmpty(WithdrawMoneyActivity.getAlipayEdit(activity).getText().toString().trim()));
        WithdrawMoneyActivity.refreshSubmitState(activity);
    }
}
