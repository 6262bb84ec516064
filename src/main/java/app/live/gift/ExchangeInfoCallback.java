/*
 * Handles the reply to an exchange-info request for the card choose activity. The JSON body is
 * parsed into GoodsExchangeInfoRes and passed to handleExchangeInfo. That method stores the goods
 * image and gold amount on the activity, shows the gold figure and loads the image. Both outcomes
 * first dismiss the loading dialog if it is showing; a network error shows a retry toast and
 * finishes the activity.
 */
package app.live.gift;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.shop.KaMiChooseActivity;
import com.torrizo.shop.live.paramater.GoodsExchangeInfoRes;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class ExchangeInfoCallback extends Callback
{
	final KaMiChooseActivity      activity;

	public ExchangeInfoCallback(KaMiChooseActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onResponse(Object response, int id)
	{
		handleExchangeInfo((GoodsExchangeInfoRes)response, id);
	}

	@Override
	public Object parseNetworkResponse(Response response, int id) throws Exception
	{
		return parseExchangeInfo(response, id);
	}

	public GoodsExchangeInfoRes parseExchangeInfo(Response response, int id) throws Exception
	{
		String content = response.body().string();
		return GsonUtils.fromJson(content, GoodsExchangeInfoRes.class);
	}

	@Override
	public void onError(Call call, Exception e, int id)
	{
		if (KaMiChooseActivity.getLoadDialog(this.activity) != null && KaMiChooseActivity.getLoadDialog(this.activity).isShowing())
		{
			KaMiChooseActivity.getLoadDialog(this.activity).dismiss();
		}

		ToastUtil2.showToast(R.string.try_again);

		this.activity.finish();
	}

	public void handleExchangeInfo(GoodsExchangeInfoRes response, int id)
	{
		if (KaMiChooseActivity.getLoadDialog(this.activity) != null && KaMiChooseActivity.getLoadDialog(this.activity).isShowing())
		{
			KaMiChooseActivity.getLoadDialog(this.activity).dismiss();
		}

		// A null result changes nothing on screen beyond the loading dialog already being closed.
		if (response != null)
		{
			// The goods image URL is stored through setCachedUserName. The card order flows later
			// read it back through getCachedUserName as the success screen's fourth argument.
			KaMiChooseActivity.setCachedUserName(this.activity, response.getGoodsImg());
			// SubmitOrderCallback later passes this stored gold amount to the gift window.
			KaMiChooseActivity.setJinbiAmount(this.activity, response.getGold());

			KaMiChooseActivity.getJinbiNumText(this.activity).setText(String.format(this.activity.getString(R.string.exchange_gold_format), response.getGold()));

			ImageLoaderHelper.displayImage(ImageLoader.getInstance(), response.getGoodsImg(), KaMiChooseActivity.getAvatarView(this.activity), ImageLoaderHelper.createDisplayOptions(true, R.drawable.default_phone_icon));
		}
	}
}
