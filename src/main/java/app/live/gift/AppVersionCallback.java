/*
 * Handles the app-version response. Gson turns the body into AppVersionDataRes. When it reports an
 * available version whose code is greater than the activity's getChannel value, the download URL
 * and decoded content are stored on the activity and AppUpdateDialogRunnable is scheduled through
 * MyApplication.runAsync.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.activity.main.TabHomeActivity;
import com.torrizo.shop.live.paramater.AppVersionDataRes;
import com.torrizo.shop.live.paramater.AppVersionRes;
import com.zhy.http.okhttp.callback.Callback;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import okhttp3.Call;
import okhttp3.Response;

public class AppVersionCallback extends Callback {
	final TabHomeActivity activity;

	public AppVersionCallback(TabHomeActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onResponse(Object response, int id) {
		handleVersion((AppVersionDataRes) response, id);
	}

	@Override
	public Object parseNetworkResponse(Response response, int id) throws Exception {
		return parseAppVersion(response, id);
	}

	@Override
	public void onError(Call call, Exception e, int id) {

	}
	public AppVersionDataRes parseAppVersion(Response response, int id) throws Exception {
		String string = response.body().string();
		AppVersionDataRes dataRes = GsonUtils.fromJson(string, AppVersionDataRes.class);
		return dataRes;
	}
	public void handleVersion(AppVersionDataRes response, int id) {

		String responseCode = response.getCode();
		// Stops unless the code is non-blank and is exactly "0".
		if (ValidateUtils.isAnyBlank(responseCode) || !responseCode.equals("0")) {
			return;
		}
		AppVersionRes appVersionRes = response.getAppVersion();
		if (appVersionRes == null) {
			return;
		}
		if(appVersionRes.getAvailable() == 1){
			// Example: a server code of 12 against a getChannel value of 11 schedules the dialog,
			// while equal values do nothing.
			if (appVersionRes.getCode() > TabHomeActivity.getChannel(activity)) {
				// TabHomeUploadClickListener reads this download URL later, when the user
				// confirms.
				TabHomeActivity.setPendingMessage(activity, appVersionRes.getDown_url());
				try {
					// The content arrives URL-encoded, so "a%20b" decodes to "a b". If decoding
					// throws, the pending text keeps its old value and the dialog is still
					// scheduled.
					TabHomeActivity.setPendingText(activity, URLDecoder.decode(appVersionRes.getContent(), "UTF-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				MyApplication.getInstance();
				// This is scheduled after both pending values are set, because the runnable reads
				// the pending text when it builds the dialog.
				MyApplication.runAsync(new AppUpdateDialogRunnable(this));
			}
		}
	}
}
