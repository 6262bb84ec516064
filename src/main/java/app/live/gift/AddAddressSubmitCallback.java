/*
 * Handles the server reply to an address submitted from the add-address activity. The OkHttp
 * callback first calls parseNetworkResponse, which reads the body as JSON into a SubmitOrderRes;
 * the result then reaches onResponse, which casts it back and hands it to handleSubmitResult. The
 * success and error paths both close the activity's load dialog first, then report by toast, by a
 * gift window or by finishing the activity.
 */
package app.live.gift;

import android.widget.Toast;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.wode.WoDeAddAddressActivity;
import com.torrizo.shop.live.activity.wode.WoDeAddressActivity;
import com.torrizo.shop.live.paramater.SubmitOrderRes;
import com.torrizo.shop.live.view.window.GiftReceiveSuccessWindow;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class AddAddressSubmitCallback extends Callback {
    final WoDeAddAddressActivity activity;

    public AddAddressSubmitCallback(WoDeAddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleSubmitResult((SubmitOrderRes) response, id);
    }

    @Override
    public Object parseNetworkResponse(Response response, int id) throws Exception {
        return parseSubmitResponse(response, id);
    }

    /**
     * An OkHttp response body can be read only once, so this is the single place its text is
     * consumed.
     */
    public SubmitOrderRes parseSubmitResponse(Response response, int id) throws Exception {
        return GsonUtils.fromJson(response.body().string(), SubmitOrderRes.class);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if (WoDeAddAddressActivity.getLoadDialog(activity) != null && WoDeAddAddressActivity.getLoadDialog(activity).isShowing()) {
            WoDeAddAddressActivity.getLoadDialog(activity).dismiss();
        }
        ToastUtil.showToast(activity, activity.getString(R.string.submit_fail));
    }

    public void handleSubmitResult(SubmitOrderRes res, int id) {
        if (WoDeAddAddressActivity.getLoadDialog(activity) != null && WoDeAddAddressActivity.getLoadDialog(activity).isShowing()) {
            WoDeAddAddressActivity.getLoadDialog(activity).dismiss();
        }
        // Code 0 is success, code 4 shows the black-list tip and keeps the screen open, and any
        // other code shows the generic failure toast.
        if (res.getCode() == 0) {
            // When pageType is 274, success ends with WoDeAddressActivity.resultCode set, after
            // the gift window if coins were given; any other page type only toasts and finishes
            // without setting a result.
            if (WoDeAddAddressActivity.pageType == 274) {
                if (res.getGiveCoin() > 0) {
                    // The activity stays open until the window's acknowledge button runs
                    // GiftReceiveDismissListener2, which toasts, sets the result and finishes.
                    GiftReceiveSuccessWindow giftSuccess = new GiftReceiveSuccessWindow(activity, new GiftReceiveDismissListener2(this));
                    giftSuccess.showGiftReceiveSuccessWindow(WoDeAddAddressActivity.getRootView(activity), 0, res.getGiveCoin());
                } else {
                    ToastUtil.showToast(activity, activity.getString(R.string.order_submit_success));
                    activity.setResult(WoDeAddressActivity.resultCode);
                    activity.finish();
                }
            } else {
                ToastUtil.showToast(activity, activity.getString(R.string.submit_success));
                activity.finish();
            }
        } else if (res.getCode() == 4) {
            Toast.makeText(activity, R.string.black_list_tips, Toast.LENGTH_SHORT).show();
        } else {
            ToastUtil.showToast(activity, activity.getString(R.string.submit_fail));
        }
    }
}
