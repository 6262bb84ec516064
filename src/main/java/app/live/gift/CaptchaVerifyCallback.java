/*
 * HTTP callback that checks the verification code entered on AskForLiveActivity.
 * parseNetworkResponse reads the body into a ValidCaptcha with Gson, and onResponse hands it to
 * handleCaptcha. On code 0 it opens the personal-data screen with the activity's phone number and
 * closes the activity. Codes 1 through 4, a null result and any request failure all show the same
 * code-error toast.
 */
package app.live.gift;

import android.util.Log;

import com.google.gson.Gson;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.live.AskForLiveActivity;
import com.torrizo.shop.live.paramater.ValidCaptcha;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class CaptchaVerifyCallback extends Callback<ValidCaptcha> {

    final AskForLiveActivity activity;

    public CaptchaVerifyCallback(AskForLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ValidCaptcha response, int id) {
        handleCaptcha(response, id);
    }

    @Override
    public ValidCaptcha parseNetworkResponse(Response response, int id) throws Exception {
        return parseCaptcha(response, id);
    }

    public ValidCaptcha parseCaptcha(Response response, int id) throws Exception {
        String str = response.body().string();
        Gson g = new Gson();
        return g.fromJson(str, ValidCaptcha.class);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        Log.e(activity.getClass().getSimpleName(), "Exception:" + e);
        ToastUtil.show(activity, activity.getString(R.string.ask_for_live_code_error));
    }

    public void handleCaptcha(ValidCaptcha response, int id) {
        if(response != null) {
            // Only codes 0 to 4 have a branch; any other code, such as 5, matches none and leaves
            // the screen unchanged.
            if(response.getCode() == 0) {
                // finish() runs after the next screen is started, so this screen leaves the back
                // stack and pressing back from personal data does not return to code entry.
                IntentNavigator.startPersonalData(activity, AskForLiveActivity.getPhone(activity));
                activity.finish();
            } else if(response.getCode() == 1) {
                ToastUtil.show(activity, (activity.getString(R.string.ask_for_live_code_error)));
            } else if(response.getCode() == 2) {
                ToastUtil.show(activity, (activity.getString(R.string.ask_for_live_code_error)));
            } else if(response.getCode() == 3) {
                ToastUtil.show(activity, (activity.getString(R.string.ask_for_live_code_error)));
            } else if(response.getCode() == 4) {
                ToastUtil.show(activity, (activity.getString(R.string.ask_for_live_code_error)));
            }
        } else {
            // A null result, which Gson gives for an empty body, is treated like a wrong code.
            ToastUtil.show(activity, (activity.getString(R.string.ask_for_live_code_error)));
        }
    }

}
