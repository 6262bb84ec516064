/*
 * Handles the HTTP reply to a card password lookup started from the web view activity.
 * parseNetworkResponse reads the body as JSON into CardPwdInfoRes, and onResponse hands that
 * object to handleCardPwdInfo. The success path and the error path both first dismiss the
 * activity's loading dialog if it is showing. Code 0 is repackaged and opens the card success
 * screen; any other code, or a network error, shows the same failure toast.
 */
package app.live.gift;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.setting.WebViewActivity;
import com.torrizo.shop.live.paramater.CardPwdInfoRes;
import com.torrizo.shop.live.paramater.SubmitOrderCardRes;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class CardPwdCallback extends Callback
{
	final WebViewActivity activity;
	/**
	 * Passed unchanged as the fifth argument to the card success screen.
	 */
	final String          extra;

	public CardPwdCallback(WebViewActivity activity, String extra)
	{
		this.activity = activity;
		this.extra    = extra;
	}

	@Override
	public void onResponse(Object response, int id)
	{
		handleCardPwdInfo((CardPwdInfoRes)response, id);
	}

	@Override
	public Object parseNetworkResponse(Response response, int id) throws Exception
	{
		return parseCardPwdInfo(response, id);
	}

	public CardPwdInfoRes parseCardPwdInfo(Response response, int id) throws Exception
	{
		// OkHttp lets a response body be read as a string only once, so this is the single place
		// it is consumed.
		String content = response.body().string();
		return GsonUtils.fromJson(content, CardPwdInfoRes.class);
	}

	@Override
	public void onError(Call call, Exception e, int id)
	{
		if (WebViewActivity.getLoadDialog(this.activity) != null && WebViewActivity.getLoadDialog(this.activity).isShowing())
		{
			WebViewActivity.getLoadDialog(this.activity).dismiss();
		}

		ToastUtil2.showToast(R.string.check_card_pwd_fail);
	}

	public void handleCardPwdInfo(CardPwdInfoRes response, int id)
	{
		if (WebViewActivity.getLoadDialog(this.activity) != null && WebViewActivity.getLoadDialog(this.activity).isShowing())
		{
			WebViewActivity.getLoadDialog(this.activity).dismiss();
		}

		if (response.getCode() == 0)
		{
			// Copies only the code, error, description and cards into the order result type the
			// success screen takes; the goods name and path go as separate arguments.
			SubmitOrderCardRes submitOrderCardRes = new SubmitOrderCardRes();
			submitOrderCardRes.setCode(response.getCode());
			submitOrderCardRes.setError(response.getError());
			submitOrderCardRes.setDesc(response.getDescr());
			submitOrderCardRes.setCards(response.getCards());

			// The trailing true marks this lookup path; the order flows pass false.
			IntentNavigator.startKaMiSuccess(this.activity, submitOrderCardRes, response.getGoods_name(), response.getPath(), extra, true);
		}
		else
		{
			ToastUtil2.showToast(R.string.check_card_pwd_fail);
		}
	}
}
