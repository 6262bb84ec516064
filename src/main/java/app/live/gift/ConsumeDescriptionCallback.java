/*
 * Fetches the consume description and ends by writing text to the consume-demarcate value in
 * userPrefs. Gson parses the body into ConsumeBean, and showConsumeDescription stores the server's
 * explanation when it is usable. On a request error, a non-zero code, a missing position or a
 * blank explanation, it stores the shop_mb_cz_ts string resource instead.
 */
package app.live.gift;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.umeng.socialize.utils.Log;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.activity.main.TabHomeActivity;
import com.torrizo.shop.live.paramater.ConsumeBean;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class ConsumeDescriptionCallback extends Callback {
	final TabHomeActivity activity;

	public ConsumeDescriptionCallback(TabHomeActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onResponse(Object response, int id) {
		showConsumeDescription((ConsumeBean) response, id);
	}

	@Override
	public Object parseNetworkResponse(Response response, int id) throws Exception {
		return parseConsume(response, id);
	}

	@Override
	public void onError(Call call, Exception e, int id) {
		// 网络请求失败时，以吐司的形式显示
		BaseActivity.userPrefs.setConsumeDemarcate(activity.getString(R.string.shop_mb_cz_ts));
		Log.e(e.toString());
	}

	public ConsumeBean parseConsume(Response response, int id) throws Exception {
		String string = response.body().string();
		ConsumeBean bean = new Gson().fromJson(string, ConsumeBean.class);
		return bean;
	}

	/**
	 *
	 * 显示"消耗妙币说明"
	 *
	 * @param response
	 *            响应信息bean
	 * @param id
	 *            请求id
	 */
		public void showConsumeDescription(ConsumeBean response, int id) {
		// Uses the fallback resource when the code is non-zero or the response has no consume
		// position.
		if (response.getCode() == 0 && response.getConsumePosition() != null) {
			String des = response.getConsumePosition().getDemarcateExplain();
			// Null becomes empty and surrounding spaces are trimmed, so an explanation made only
			// of spaces also falls back.
			des = des == null ? "" : des.trim();
			if (!TextUtils.isEmpty(des)) {
				// Each "||" marks a line break followed by an eight-space indent, so "a||b"
				// becomes "a", a newline, eight spaces, then "b".
				String desText = des.replace("||", "\n        ");
				BaseActivity.userPrefs.setConsumeDemarcate(desText);
			} else {
				BaseActivity.userPrefs.setConsumeDemarcate(activity.getString(R.string.shop_mb_cz_ts));
			}
		} else {
			// code不为0或没有说明数据时，以吐司的形式显示
			BaseActivity.userPrefs.setConsumeDemarcate(activity.getString(R.string.shop_mb_cz_ts));
		}
	}
}
