/*
 * Handles the reply to a feedback submission. parseNetworkResponse closes the loading dialog and
 * parses the body into an UpdateAdviceRes; onResponse passes it to handleAdviceResult, which
 * either opens the success screen and finishes or shows a failure toast. onError closes the dialog
 * and shows the same failure toast.
 */
package app.live.gift;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.wode.WoDeAdviceActivity;
import com.torrizo.shop.live.paramater.UpdateAdviceRes;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class AdviceSubmitCallback extends Callback {
    final WoDeAdviceActivity activity;

    public AdviceSubmitCallback(WoDeAdviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleAdviceResult((UpdateAdviceRes) response, id);
    }

    @Override
    public Object parseNetworkResponse(Response response, int id) throws Exception {
        return parseAdviceResponse(response, id);
    }

    /**
     * The dialog is closed here, before parsing, so it is already gone by the time onResponse
     * runs.
     */
    public UpdateAdviceRes parseAdviceResponse(Response response, int id) throws Exception {
        if (WoDeAdviceActivity.getLoadingDialog(activity) != null && WoDeAdviceActivity.getLoadingDialog(activity).isShowing()) {
            WoDeAdviceActivity.getLoadingDialog(activity).dismiss();
        }
        return GsonUtils.fromJson(response.body().string(), UpdateAdviceRes.class);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if (WoDeAdviceActivity.getLoadingDialog(activity) != null && WoDeAdviceActivity.getLoadingDialog(activity).isShowing()) {
            WoDeAdviceActivity.getLoadingDialog(activity).dismiss();
        }
        ToastUtil2.showToast(activity.getString(R.string.wode_advice_submit_failure));
    }

    public void handleAdviceResult(UpdateAdviceRes res, int id) {
        if (res == null) {
            ToastUtil2.showToast(activity.getString(R.string.wode_advice_submit_failure));
        } else if (res.getCode() == 0 || res.getCode() == 1) {
            ToastUtil2.showToast(activity.getString(R.string.wode_advice_submit_successed));
            IntentNavigator.startAdviceSuccess(activity);
            activity.finish();
        } else {
            ToastUtil2.showToast(activity.getString(R.string.wode_advice_submit_failure));
        }
    }
}
