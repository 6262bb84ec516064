/*
 * OkHttp callback that reads the whole response body as a string and saves it as the live tips in
 * the shared preference store, writing through the application singleton. Request failures are
 * dropped with no action.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.base.MyApplication;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class ApplicationCallback extends Callback {
    final MyApplication application;

    public ApplicationCallback(MyApplication application) {
        this.application = application;
    }

    @Override
    public void onResponse(Object response, int id) {
        // The cast relies on parseNetworkResponse having produced the String from parseResponse.
        saveToken((String) response, id);
    }

    @Override
    public Object parseNetworkResponse(Response response, int id) throws Exception {
        return parseResponse(response, id);
    }

    public String parseResponse(Response response, int ids) throws Exception {
        return response.body().string();
    }

    @Override
    public void onError(Call call, Exception e, int id) {
    }

    public void saveToken(String response, int id) {
        MyApplication.getInstance().getSharePreferenceUtil().setLiveTips(response);
    }
}
