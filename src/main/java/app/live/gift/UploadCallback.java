/*
 * Adapts an OkHttp upload callback to an UploadCallbackListener: the body is read as text and
 * passed to onSuccess, and progress goes to onProgress. An error reaches the listener only as the
 * localized upload-error string; the exception itself is dropped.
 */
package app.live.gift;

import com.torrizo.ark.base.BaseApp;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.http.HttpUtil;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public final class UploadCallback extends Callback {
	final HttpUtil.UploadCallbackListener listener;

	public UploadCallback(HttpUtil.UploadCallbackListener listener) {
		this.listener = listener;
	}

	@Override
	public void onResponse(Object response, int id) {
		// The cast holds because parseNetworkResponse returns parseBody's String and the class is
		// final.
		handleResult((String) response, id);
	}

	@Override
	public Object parseNetworkResponse(Response response, int id) throws Exception {
		return parseBody(response, id);
	}

	public String parseBody(Response response, int id) throws Exception {
		return response.body().string();
	}

	@Override
	public void onError(Call call, Exception e, int i) {
		listener.onError(BaseApp.gContext.getString(R.string.mbq_release_upload_file_error));
	}

	public void handleResult(String fileInfo, int id) {
		listener.onSuccess(fileInfo);
	}

	@Override
	public void inProgress(float progress, long total, int id) {
		listener.onProgress(progress, total);
	}

}
