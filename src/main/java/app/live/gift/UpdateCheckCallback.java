/*
 * Checks for an app update over OkHttp: the parsing step reads the response body as JSON into
 * AppVersionDataRes, then handleVersionResult decides the outcome. A code other than "0" or a
 * missing version reports failure. A newer version stores its download URL on the activity and
 * runs UpdateAvailableRunnable; otherwise UpdateNotAvailableRunnable runs, both through
 * MyApplication.runAsync.
 */
package app.live.gift;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.activity.shop.MySettingActivity;
import com.torrizo.shop.live.paramater.AppVersionDataRes;
import com.torrizo.shop.live.paramater.AppVersionRes;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class UpdateCheckCallback extends Callback {
	final MySettingActivity activity;

	public UpdateCheckCallback(MySettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object response, int id) {
		handleVersionResult((AppVersionDataRes) response, id);
	}

	@Override
	public Object parseNetworkResponse(Response response, int id)
			throws Exception {
		return parseAppVersion(response, id);
	}

	public AppVersionDataRes parseAppVersion(Response response, int id)
			throws Exception {
		// An OkHttp body can be consumed only once, so it is read into a string before parsing.
		String body = response.body().string();
		return GsonUtils.fromJson(body, AppVersionDataRes.class);
	}

	@Override
	public void onError(Call call, Exception e, int id) {
		ToastUtil.showToast(activity,
				activity.getString(R.string.update_check_fail));
	}

	public void handleVersionResult(AppVersionDataRes resp, int id) {
		String code = resp.getCode();
		// A blank or non-zero code is a failed check; its toast is skipped while the
		// isCheckingUpdate flag is set, but a missing version or a network error toasts
		// regardless.
		if (ValidateUtils.isAnyBlank(code) || !code.equals("0")) {
			if (!MySettingActivity.isCheckingUpdate(activity)) {
				ToastUtil.showToast(activity,
						activity.getString(R.string.update_check_fail));
			}
			return;
		}
		AppVersionRes appVersion = resp.getAppVersion();
		if (appVersion != null) {
			// The server version code is compared with the value getScreenWidth returns on the
			// activity, and only a larger server code counts as an update.
			if (appVersion.getCode() > MySettingActivity.getScreenWidth(activity)) {
				MySettingActivity.setVersion(activity, appVersion.getDown_url());
				MyApplication.getInstance();
				MyApplication.runAsync(new UpdateAvailableRunnable(this));
			} else {
				MyApplication.getInstance();
				MyApplication.runAsync(new UpdateNotAvailableRunnable(this));
			}
		} else {
			ToastUtil.showToast(activity,
					activity.getString(R.string.update_check_fail));
		}
	}
}
