/*
 * Fetches the anchor attestation state for the Me tab and sends the user on according to the
 * result. The HTTP library calls parseNetworkResponse, which reads the body once and maps it with
 * Gson into an AnchorAttestationState. onResponse then casts that object back and hands it to
 * handleAttestationState. A failed request and an unusable reply both end in the same try-later
 * toast.
 */
package app.live.gift;

import android.util.Log;

import com.google.gson.Gson;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.main.TabMeActivity;
import com.torrizo.shop.live.paramater.AnchorAttestationState;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class AnchorAttestationCallback extends Callback {

    final TabMeActivity activity;

    public AnchorAttestationCallback(TabMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleAttestationState((AnchorAttestationState) response, id);
    }

    @Override
    public Object parseNetworkResponse(Response response, int id) throws Exception {
        return parseAttestationResponse(response, id);
    }

    /**
     * Reading the body as a string consumes it, so this can run only once per response. Gson
     * returns null for an empty body, and handleAttestationState treats null as a failure.
     */
    public AnchorAttestationState parseAttestationResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), AnchorAttestationState.class);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // Logs under the activity's simple class name before telling the user to try later.
        Log.e(activity.getClass().getSimpleName(), e + "");
        ToastUtil.showToast(activity,
                activity.getString(R.string.submit_error_get_message_try_later));
    }

    public void handleAttestationState(AnchorAttestationState state, int id) {
        // A reply counts only when it is non-null and its code is 0. States 0, 2, 3 and 4 all lead
        // to the live-start request, 1 opens the attestation state page, and any other value shows
        // the toast.
        if (state != null && state.getCode() == 0) {
            int attestationState = state.getState();
            if (attestationState == 0) {
                IntentNavigator.startAskForLiveStart(activity);
            } else if (attestationState == 1) {
                IntentNavigator.openAttestationStatePage(activity);
            } else if (attestationState == 2) {
                IntentNavigator.startAskForLiveStart(activity);
            } else if (attestationState == 3) {
                IntentNavigator.startAskForLiveStart(activity);
            } else if (attestationState == 4) {
                IntentNavigator.startAskForLiveStart(activity);
            } else {
                ToastUtil.showToast(activity,
                        activity.getString(R.string.submit_error_get_message_try_later));
            }
        } else {
            ToastUtil.showToast(activity,
                    activity.getString(R.string.submit_error_get_message_try_later));
        }
    }
}
