/*
 * OkHttp callback that parses the body into a BaseRes with Gson and only logs the outcome under
 * the sendBlackOrderAddress tag: the response code on success, or the exception message on
 * failure.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.paramater.BaseRes;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class BaseResCallback extends Callback {
    final BaseActivity activity;

    public BaseResCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((BaseRes) response, id);
    }

    @Override
    public Object parseNetworkResponse(Response response, int id) throws Exception {
        return parseResponse(response, id);
    }

    public BaseRes parseResponse(Response response, int ids) throws Exception {

        // An OkHttp body can be read only once, so it is pulled into a string before parsing.
        String string = response.body().string();

        BaseRes baseRes = GsonUtils.fromJson(string, BaseRes.class);
        return baseRes;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        Logger.errorFormatFrom("sendBlackOrderAddress", "exception:%s", e.getMessage());
    }

    public void handleResponse(BaseRes response, int id) {
        Logger.infoFormatFrom("sendBlackOrderAddress", "success : %d", response.getCode());
    }
}
