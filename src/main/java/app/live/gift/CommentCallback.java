/*
 * Response handler for posting a comment. The response body is parsed with Gson into BaseRes. A
 * result code of 0 records an event and reports true to the ResultCallback. Any other code, or a
 * network error, reports false.
 */
package app.live.gift;

import com.torrizo.shop.live.paramater.BaseRes;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

final class CommentCallback extends Callback {
    final CommentRequest.ResultCallback callback;

    CommentCallback(CommentRequest.ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((BaseRes) response, id);
    }

    @Override
    public Object parseNetworkResponse(Response response, int id) throws Exception {
        return parseBody(response, id);
    }

    public BaseRes parseBody(Response response, int id) throws Exception {
        // Reads the whole body as a string and maps it onto BaseRes. A parse exception propagates
        // out of this method.
        return GsonUtils.fromJson(response.body().string(), BaseRes.class);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // The ResultCallback may be null, and every path checks for null before calling it.
        if (callback != null) {
            callback.onResult(false);
        }
    }

    public void handleResponse(BaseRes response, int id) {
        // Code 0 is the only success value. Any other code reports false without recording the
        // event.
        if (response.getCode() == 0) {
            BuriedReporter.saveBuried(20014L);
            if (callback != null) {
                callback.onResult(true);
            }
        } else {
            if (callback != null) {
                callback.onResult(false);
            }
        }
    }


}
