/*
 * HTTP callback for the request that sends a verification code from AskForLiveActivity. The
 * library hands the raw reply to parseNetworkResponse, which reads the body and maps it to
 * GetCodeRes with Gson, then passes that object to onResponse; a failed request goes to onError
 * instead. Success shows nothing, and every failure path ends in the same error toast.
 */
package app.live.gift;

import android.util.Log;

import com.google.gson.Gson;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.live.AskForLiveActivity;
import com.torrizo.shop.live.paramater.GetCodeRes;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class CaptchaSendCallback extends Callback<GetCodeRes> {

    final AskForLiveActivity activity;

    public CaptchaSendCallback(AskForLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(GetCodeRes response, int id) {
        handleCodeRes(response, id);
    }

    @Override
    public GetCodeRes parseNetworkResponse(Response response, int id) throws Exception {
        return parseCodeRes(response, id);
    }

    public GetCodeRes parseCodeRes(Response response, int id) throws Exception {
        // The body stream can be read only once, so the text is taken here and handed straight to
        // Gson.
        String str = response.body().string();
        Gson g = new Gson();
        return g.fromJson(str, GetCodeRes.class);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        Log.e(activity.getClass().getSimpleName(), "Exception:" + e);
        ToastUtil.show(activity, activity.getString(R.string.ask_for_live_get_code_error));
    }

    public void handleCodeRes(GetCodeRes response, int id) {
        // Gson returns null for an empty body, so that case gets the same error toast as a nonzero
        // code.
        if(response == null || response.getCode() != 0) {
            ToastUtil.show(activity, (activity.getString(R.string.ask_for_live_get_code_error)));
        }
    }

}
