/*
 * Receives the result of the final release submission. parseResponse dismisses the loading dialog
 * and deserialises the body into UpdateReleaseRes, and onResponse passes that to handleResult.
 * Code 0 reports the event, shows a success toast, posts the result on the default EventBus,
 * deletes the output directory, opens the share success screen and finishes the activity. Codes 1
 * and 2, and any other code, show their own toasts and leave the activity open.
 */
package app.live.gift;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.circleofmiao.activity.ReleaseActivity;
import com.torrizo.shop.live.circleofmiao.model.UpdateReleaseRes;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class ReleaseSubmitCallback extends Callback {

    final ReleaseActivity activity;

    public ReleaseSubmitCallback(ReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int i) {
        handleResult((UpdateReleaseRes) response, i);
    }

    @Override
    public Object parseNetworkResponse(Response pResponse, int pI) throws Exception {
        return parseResponse(pResponse, pI);
    }

    public UpdateReleaseRes parseResponse(Response response, int i) throws Exception {

        // The dialog is closed before parsing, so it is gone even if reading or parsing the body
        // throws.
        if (ReleaseActivity.getLoadingDialog(activity) != null && ReleaseActivity.getLoadingDialog(activity).isShowing()) {
            ReleaseActivity.getLoadingDialog(activity).dismiss();
        }

        return GsonUtils.fromJson(response.body().string(), UpdateReleaseRes.class);
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        if (ReleaseActivity.getLoadingDialog(activity) != null && ReleaseActivity.getLoadingDialog(activity).isShowing()) {
            ReleaseActivity.getLoadingDialog(activity).dismiss();
        }
        ToastUtil2.showToast(activity.getString(R.string.mbq_release_release_error));
    }

    public void handleResult(UpdateReleaseRes result, int pI) {
        // A null result shows the generic release error text, the same as an unknown code or a
        // request error.
        if (result == null) {
            ToastUtil2.showToast(activity.getString(R.string.mbq_release_release_error));
        } else {
            if (result.getCode() == 0) {
                BuriedReporter.saveBuried(20015L);
                ToastUtil2.showToast(activity.getString(R.string.mbq_release_release_success));

                // Subscribers receive the UpdateReleaseRes object itself as the event.
                EventBus.getDefault().post(result);

                // Local output files are removed only on success; for the failure codes they stay
                // in place.
                FileUtils.deleteRecursively(ReleaseActivity.getOutputDirectory(activity));
                IntentNavigator.startShareSuccess(activity, ReleaseActivity.getOrderItem(activity), "" + result.getId(), ReleaseActivity.getEnterTag(activity));
                activity.finish();
            } else if (result.getCode() == 1) {
                ToastUtil2.showToast(activity.getString(R.string.mbq_release_already_released));
            } else if (result.getCode() == 2) {
                ToastUtil2.showToast(activity.getString(R.string.mbq_release_upload_photo_error));
            } else {
                ToastUtil2.showToast(activity.getString(R.string.mbq_release_release_error));
            }
        }
    }
}
