/*
 * Handles the HTTP response of a live report request. parseNetworkResponse returns a
 * LiveReportRes, and onResponse casts its argument back to that type, so the two must stay paired.
 * showReportResult then shows a success toast when the ret value is "1".
 */
package app.live.gift;

import android.content.Context;

import com.torrizo.ark.base.BaseApp;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.paramater.LiveReportRes;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public final class LiveReportCallback extends Callback {
    final Context context;

    @Override
    public void onError(Call call, Exception e, int id) {

    }

    @Override
    public void onResponse(Object response, int id) {
        showReportResult((LiveReportRes) response, id);
    }

    @Override
    public Object parseNetworkResponse(Response response, int id) throws Exception {
        return parseResponse(response, id);
    }

    public LiveReportCallback(Context context) {
        this.context = context;
    }

    /**
     * On an IOException while reading the body, this falls back to a newly constructed
     * LiveReportRes instead of throwing.
     */
    public LiveReportRes parseResponse(Response response, int id) {
        LiveReportRes res;
        try {
            res = GsonUtils.fromJson(response.body().string(), LiveReportRes.class);
        } catch (IOException e) {
            e.printStackTrace();
            res = new LiveReportRes();
        }

        return res;
    }

    public void showReportResult(LiveReportRes liveReportRes, int id) {
        String ret = liveReportRes.getRet();
        // Returns early when ValidateUtils.isAnyBlank is true for ret; otherwise only the exact
        // value "1" leads to a toast.
        if (ValidateUtils.isAnyBlank(ret)) {
            return;
        }

        if (ret.equals("1")) {
            ToastUtil.showToast(context, BaseApp.gContext.getString(R.string.report_success_tips));
        }
    }
}
