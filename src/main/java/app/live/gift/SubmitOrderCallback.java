/*
 * Handles the reply to a coin order submitted from the card choose activity. The JSON body is
 * parsed into SubmitOrderRes and passed to handleSubmitOrder. That method closes the loading
 * dialog, then branches on the result code. Code 0 leads to the coin success screen, either at
 * once or after a gift window when coins were given. Codes 3, 4 and 5 each have their own message;
 * any other code, a null result or a network error shows the generic exchange error.
 */
package app.live.gift;

import android.widget.Toast;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.shop.KaMiChooseActivity;
import com.torrizo.shop.live.activity.wode.WoDeAddressActivity;
import com.torrizo.shop.live.paramater.SubmitOrderRes;
import com.torrizo.shop.live.view.window.GiftReceiveSuccessWindow;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class SubmitOrderCallback extends Callback
{
	final KaMiChooseActivity      activity;

	public SubmitOrderCallback(KaMiChooseActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onResponse(Object response, int id)
	{
		handleSubmitOrder((SubmitOrderRes)response, id);
	}

	@Override
	public Object parseNetworkResponse(Response response, int id) throws Exception
	{
		return parseSubmitOrder(response, id);
	}

	public SubmitOrderRes parseSubmitOrder(Response response, int id) throws Exception
	{
		String content = response.body().string();
		return GsonUtils.fromJson(content, SubmitOrderRes.class);
	}

	@Override
	public void onError(Call call, Exception e, int id)
	{
		if (KaMiChooseActivity.getLoadDialog(this.activity) != null && KaMiChooseActivity.getLoadDialog(this.activity).isShowing())
		{
			KaMiChooseActivity.getLoadDialog(this.activity).dismiss();
		}

		Toast.makeText(this.activity, R.string.exchange_error, Toast.LENGTH_SHORT).show();
	}

	public void handleSubmitOrder(SubmitOrderRes response, int id)
	{
		if (KaMiChooseActivity.getLoadDialog(this.activity) != null && KaMiChooseActivity.getLoadDialog(this.activity).isShowing())
		{
			KaMiChooseActivity.getLoadDialog(this.activity).dismiss();
		}

		if (response != null)
		{
			if (response == null || response.getCode() != 0)
			{
				// Code 3 only shows a toast. Code 4 shows the blacklist toast, sets
				// WoDeAddressActivity.resultCode as the activity result and finishes the activity.
				if (response.getCode() == 3)
				{
					Toast.makeText(this.activity, R.string.already_receive_tips, Toast.LENGTH_SHORT).show();
				}
				else if (response.getCode() == 4)
				{
					Toast.makeText(this.activity, R.string.black_list_tips, Toast.LENGTH_SHORT).show();
					this.activity.setResult(WoDeAddressActivity.resultCode);
					this.activity.finish();
				}
				else if (response.getCode() == 5)
				{
					// Code 5 puts the delay hours into the format string; a delay of 24, for
					// example, fills 24 into card_recived_delay and shows it in a confirm dialog.
					ToastUtil.showConfirmDialog(this.activity, String.format(this.activity.getString(R.string.card_recived_delay), response.getDelayHour()));
				}
				else
				{
					Toast.makeText(this.activity, R.string.exchange_error, Toast.LENGTH_SHORT).show();
				}
			}
			else
			{
				// A positive bonus shows the gift window over the content view with the stored
				// gold amount and the bonus. In that case the success screen opens only when the
				// window's button is pressed.
				if (response.getGiveCoin() > 0)
				{
					GiftReceiveSuccessWindow giftReceiveSuccessWindow = new GiftReceiveSuccessWindow(this.activity, new SubmitGiftDismissListener(this));

					giftReceiveSuccessWindow.showGiftReceiveSuccessWindow(KaMiChooseActivity.getContentView(this.activity), KaMiChooseActivity.getJinbiAmount(this.activity), response.getGiveCoin());
				}
				else
				{
					// With no bonus, a toast is shown and the success screen opens at once.
					Toast.makeText(this.activity, R.string.rechange_success_tips, Toast.LENGTH_SHORT).show();
					IntentNavigator.startJinBiSuccess(this.activity);
				}
			}
		}
		else
		{
			Toast.makeText(this.activity, R.string.exchange_error, Toast.LENGTH_SHORT).show();
		}
	}
}
