/*
 * Handles the reply to a card order placed from the choose activity; it is built with the time the
 * request started. The JSON body becomes SubmitOrderCardRes and goes to handleSubmitOrderCard.
 * Code 2 switches to the no-card dialog, held back briefly when the answer came fast. Every other
 * outcome first closes the card dialog, then shows success, a specific message or the generic
 * error. Unlike SubmitOrderCallback, this class works with the card dialog, not the loading
 * dialog.
 */
package app.live.gift;

import android.widget.Toast;

import com.torrizo.ark.base.BaseApp;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.shop.KaMiChooseActivity;
import com.torrizo.shop.live.activity.wode.WoDeAddressActivity;
import com.torrizo.shop.live.paramater.SubmitOrderCardRes;
import com.torrizo.shop.live.view.window.GiftReceiveSuccessWindow;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class SubmitOrderCardCallback extends Callback
{
	final KaMiChooseActivity       activity;
	/**
	 * Time the request was sent, in System.currentTimeMillis milliseconds, used to measure how
	 * fast the reply arrived.
	 */
	final long                     startTime;

	public SubmitOrderCardCallback(KaMiChooseActivity activity, long startTime)
	{
		this.activity  = activity;
		this.startTime = startTime;
	}

	@Override
	public void onResponse(Object response, int id)
	{
		handleSubmitOrderCard((SubmitOrderCardRes)response, id);
	}

	@Override
	public Object parseNetworkResponse(Response response, int id) throws Exception
	{
		return parseSubmitOrderCard(response, id);
	}

	public SubmitOrderCardRes parseSubmitOrderCard(Response response, int id) throws Exception
	{
		String content = response.body().string();
		return GsonUtils.fromJson(content, SubmitOrderCardRes.class);
	}

	@Override
	public void onError(Call call, Exception e, int id)
	{
		if (KaMiChooseActivity.getKaMiDialog(this.activity) != null && KaMiChooseActivity.getKaMiDialog(this.activity).isShowing())
		{
			KaMiChooseActivity.getKaMiDialog(this.activity).dismiss();
		}

		Toast.makeText(this.activity, R.string.exchange_error, Toast.LENGTH_SHORT).show();
	}

	public void handleSubmitOrderCard(SubmitOrderCardRes response, int id)
	{
		if (response != null)
		{
			// Code 2 never dismisses the card dialog; every other code does.
			if (response.getCode() == 2)
			{
				if (KaMiChooseActivity.getKaMiDialog(this.activity) != null && KaMiChooseActivity.getKaMiDialog(this.activity).isShowing())
				{
					// answers within a second are shown after a short delay
					if (System.currentTimeMillis() - this.startTime < 1000)
					{
						// For example, a reply 300 ms after startTime waits another 500 ms before
						// the no-card dialog, while a reply at 1200 ms shows it at once. When the
						// card dialog is not showing there is no wait.
						BaseApp.runAsyncDelay(new CardRetryTask(this), 500);
					}
					else
					{
						KaMiChooseActivity.showNoKaMiDialog(this.activity);
					}
				}
				else
				{
					KaMiChooseActivity.showNoKaMiDialog(this.activity);
				}
			}
			else
			{
				if (KaMiChooseActivity.getKaMiDialog(this.activity) != null && KaMiChooseActivity.getKaMiDialog(this.activity).isShowing())
				{
					KaMiChooseActivity.getKaMiDialog(this.activity).dismiss();
				}

				if (response.getCode() == 0)
				{
					// A positive bonus shows the gift window with a gold amount of 0, and
					// CardGiftDismissListener opens the success screen when the window is
					// acknowledged. Otherwise the success screen opens now with the same
					// arguments.
					if (response.getGiveCoin() > 0)
					{
						GiftReceiveSuccessWindow giftReceiveSuccessWindow = new GiftReceiveSuccessWindow(this.activity, new CardGiftDismissListener(this, response));

						giftReceiveSuccessWindow.showGiftReceiveSuccessWindow(KaMiChooseActivity.getContentView(this.activity), 0, response.getGiveCoin());
					}
					else
					{
						IntentNavigator.startKaMiSuccess(this.activity, response, KaMiChooseActivity.getProjectName(this.activity), KaMiChooseActivity.getCachedUserName(this.activity), String.valueOf(KaMiChooseActivity.getOrderId(this.activity)), false);
					}
				}
				else if (response.getCode() == -1)
				{
					// Code -1 has its own server-error toast, a case SubmitOrderCallback does not
					// handle.
					Toast.makeText(this.activity, R.string.server_error, Toast.LENGTH_SHORT).show();
				}
				else if (response.getCode() == 3)
				{
					Toast.makeText(this.activity, R.string.already_receive_tips, Toast.LENGTH_SHORT).show();
				}
				else if (response.getCode() == 4)
				{
					Toast.makeText(this.activity, R.string.black_list_tips, Toast.LENGTH_SHORT).show();
					// As in SubmitOrderCallback, code 4 returns WoDeAddressActivity.resultCode as
					// the result and closes the choose activity.
					this.activity.setResult(WoDeAddressActivity.resultCode);
					this.activity.finish();
				}
				else if (response.getCode() == 5)
				{
					ToastUtil.showConfirmDialog(this.activity, String.format(this.activity.getString(R.string.card_recived_delay), response.getDelayHour()));
				}
				else
				{
					Toast.makeText(this.activity, R.string.exchange_error, Toast.LENGTH_SHORT).show();
				}
			}
		}
		else
		{
			// A null result also closes the card dialog before the generic error toast.
			if (KaMiChooseActivity.getKaMiDialog(this.activity) != null && KaMiChooseActivity.getKaMiDialog(this.activity).isShowing())
			{
				KaMiChooseActivity.getKaMiDialog(this.activity).dismiss();
			}

			Toast.makeText(this.activity, R.string.exchange_error, Toast.LENGTH_SHORT).show();
		}
	}
}
