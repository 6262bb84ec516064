/*
 * HTTP callback for the start screen's notice request. parseNetworkResponse reads the whole
 * response body as a string and turns it into a NoticeRes with Gson. The library then passes that
 * object to onResponse, which forwards it to handleNotice.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.login.StartAppActivity;
import com.torrizo.shop.live.paramater.NoticeRes;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class StartAppNoticeCallback extends Callback<NoticeRes> {
	final StartAppActivity activity;

	public StartAppNoticeCallback(StartAppActivity activity) {
		this.activity = activity;
	}

	public void onResponse(NoticeRes response, int id) {
		handleNotice(response, id);
	}

	public NoticeRes parseNetworkResponse(Response response, int id)
			throws Exception {
		return parseNotice(response, id);
	}

	public NoticeRes parseNotice(Response response, int id) throws Exception {
		// An OkHttp response body can be read only once, so it is taken whole as a string before
		// parsing.
		String bodyString = response.body().string();
		return (NoticeRes) GsonUtils.fromJson(bodyString, NoticeRes.class);
	}

	public void onError(Call call, Exception e, int id) {
		e.getMessage();
	}

	public void handleNotice(NoticeRes response, int id) {
		if (response.getCode() >= 0);
	}
}
