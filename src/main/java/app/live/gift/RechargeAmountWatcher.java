/*
 * Keeps the recharge activity's amount in step with the input field on every text change; the
 * before and after hooks do nothing.
 */
package app.live.gift;

import android.text.Editable;
import android.text.TextWatcher;

import com.torrizo.shop.live.activity.shop.MyNewRechargeActivity;

public class RechargeAmountWatcher implements TextWatcher
{
	final MyNewRechargeActivity       activity;

	public RechargeAmountWatcher(MyNewRechargeActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		// Blank text sets the amount to 0. Otherwise the whole text is parsed as an int, so "250"
		// gives 250.
		if (!ValidateUtils.isAnyBlank(s.toString()))
		{
			MyNewRechargeActivity.setAmount(this.activity, Integer.parseInt(s.toString()));
		}
		else
		{
			MyNewRechargeActivity.setAmount(this.activity, 0);
		}
	}

	@Override
	public void afterTextChanged(Editable s)
	{

	}
}
