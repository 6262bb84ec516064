/*
 * Handles the tracking post's HTTP reply. The body is read as a string and parsed by GsonUtils
 * into BaseRes, and the parsed result goes to handleResult, which does nothing. Errors are only
 * logged.
 */
package app.live.gift;

import com.umeng.socialize.utils.Log;
import com.torrizo.shop.live.paramater.BaseRes;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

final class SaveBuriedCallback extends Callback<BaseRes> {

	@Override
	public void onResponse(BaseRes response, int id) {
		handleResult(response, id);
	}

	public void handleResult(BaseRes response, int id) {

	}

	@Override
	public BaseRes parseNetworkResponse(Response response, int id) throws Exception {
		return parseResponse(response, id);
	}

	public BaseRes parseResponse(Response response, int id) throws Exception {
		return GsonUtils.fromJson(response.body().string(), BaseRes.class);
	}

	@Override
	public void onError(Call call, Exception e, int id) {
		Log.e("Exception:" + e.toString());
	}
}
