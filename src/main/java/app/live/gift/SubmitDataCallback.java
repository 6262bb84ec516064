/*
 * Handles the response to submitting the personal data form. parseNetworkResponse closes the
 * loading dialog and turns the body into a SubmitFileRes. onResponse hands that to
 * showSubmitResult, which maps the code to a message. Code 0 also opens the success screen, posts
 * a LiveFinishEvent and finishes this activity. A request error closes the dialog and shows the
 * generic failure message.
 */
package app.live.gift;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.live.StartAskForLiveActivity;
import com.torrizo.shop.live.activity.live.SubmittedPersonalDataActivity;
import com.torrizo.shop.live.paramater.SubmitFileRes;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class SubmitDataCallback extends Callback {
    final SubmittedPersonalDataActivity activity;
    public SubmitDataCallback(SubmittedPersonalDataActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        showSubmitResult((SubmitFileRes)response,id);
    }

    @Override
    public Object parseNetworkResponse(Response response, int id) throws Exception {
        return parseSubmitFile(response,id);
    }
    public SubmitFileRes parseSubmitFile(Response response, int id) throws Exception {
        // The dialog closes here, before the body is read, so it is gone even when parsing then
        // fails.
        if (SubmittedPersonalDataActivity.getLoadingDialog(activity) != null && SubmittedPersonalDataActivity.getLoadingDialog(activity).isShowing()) {
            SubmittedPersonalDataActivity.getLoadingDialog(activity).dismiss();
        }
        // An empty body parses to null and reaches showSubmitResult as null.
        return GsonUtils.fromJson(response.body().string(),SubmitFileRes.class);
    }
    @Override
    public void onError(Call call, Exception e, int id) {
        if (SubmittedPersonalDataActivity.getLoadingDialog(activity) != null && SubmittedPersonalDataActivity.getLoadingDialog(activity).isShowing()) {
            SubmittedPersonalDataActivity.getLoadingDialog(activity).dismiss();
        }
        ToastUtil.showMessage(activity, activity.getString(R.string.submit_please_upload_error));
    }

    public void showSubmitResult(SubmitFileRes submitFileRes,int id) {
        // A null result gets the same generic message as an unknown code.
        if (submitFileRes == null) {
            ToastUtil.showMessage(activity, activity.getString(R.string.submit_please_upload_error));
        } else if (submitFileRes.getCode()==0) {
            ToastUtil.showMessage(activity, activity.getString(R.string.submit_please_upload_success));
            IntentNavigator.startSubmitSuccess(activity);
            // shouldFinish is set before the event is handed to the event bus, and this activity
            // finishes after that.
            StartAskForLiveActivity.LiveFinishEvent liveFinishEvent = new StartAskForLiveActivity.LiveFinishEvent();
            liveFinishEvent.shouldFinish = true;
            EventBus.getDefault().post(liveFinishEvent);
            activity.finish();
        } else if (submitFileRes.getCode()==1) {
            // Codes 1 to 3 each show their own message and leave the user on the form.
            ToastUtil.showMessage(activity, activity.getString(R.string.submit_please_upload_already));
        } else if (submitFileRes.getCode()==2) {
            ToastUtil.showMessage(activity, activity.getString(R.string.submit_please_upload_photo_null));
        } else if (submitFileRes.getCode()==3) {
            ToastUtil.showMessage(activity, activity.getString(R.string.submit_please_upload_is_anchor));
        } else {
            // Any other code falls back to the generic failure message.
            ToastUtil.showMessage(activity, activity.getString(R.string.submit_please_upload_error));
        }
    }
}
