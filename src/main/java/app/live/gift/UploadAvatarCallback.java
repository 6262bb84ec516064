/*
 * Receives the server reply to a candidate photo change on the Me tab by one of two paths. On the
 * OkHttp callback path, parseNetworkResponse maps the body and onResponse passes it on; on the
 * upload callback path, onSuccess parses the raw string. Both meet in handleUploadResult, which
 * closes the wait dialog, saves the candidate count, stores a returned image URL on the cached
 * user by error type, and sends code 312 so that TabMeMessageHandler updates the screen. Both
 * error paths end in the first onError.
 */
package app.live.gift;

import com.google.gson.Gson;
import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.activity.main.TabMeActivity;
import com.torrizo.shop.live.db.UserDao;
import com.torrizo.shop.live.http.HttpUtil;
import com.torrizo.shop.live.paramater.UploadCandidatesImgRes;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class UploadAvatarCallback extends Callback implements HttpUtil.UploadCallback {

    final TabMeActivity activity;

    public UploadAvatarCallback(TabMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleUploadResult((UploadCandidatesImgRes) response, id);
    }

    @Override
    public Object parseNetworkResponse(Response response, int id) throws Exception {
        return parseUploadResponse(response, id);
    }

    public UploadCandidatesImgRes parseUploadResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), UploadCandidatesImgRes.class);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        TabMeActivity.triggerErrorToast(activity);
        if (TabMeActivity.getWaitDialog(activity) != null && TabMeActivity.getWaitDialog(activity).isShowing()) {
            TabMeActivity.getWaitDialog(activity).dismiss();
        }
    }

    /** A new candidate goes up as a file; its reply is read as the other changes' replies are. */
    @Override
    public void onSuccess(String response) {
        handleUploadResult(new Gson().fromJson(response, UploadCandidatesImgRes.class), 0);
    }

    @Override
    public void onError(String error) {
        // Upload failures go through the HTTP error path with a null call and exception, so both
        // kinds of failure show the same toast and close the dialog.
        onError(null, null, 0);
    }

    @Override
    public void onProgress(float progress, long total) {
    }

    public void handleUploadResult(UploadCandidatesImgRes res, int id) {
        if (TabMeActivity.getWaitDialog(activity) != null && TabMeActivity.getWaitDialog(activity).isShowing()) {
            TabMeActivity.getWaitDialog(activity).dismiss();
        }
        // Only a ret of exactly "1" counts as success; any other value, including null, shows the
        // error toast.
        if ("1".equals(res.getRet())) {
            BaseActivity.userPrefs.setAlterPicNum(res.getCandidate_count());
            if (!ValidateUtils.isAnyBlank(new String[]{res.getImgUrl()})) {
                if (MyApplication.userDTO == null) {
                    MyApplication.userDTO = UserDao.findUserDTOById(BaseActivity.userPrefs.getUserId());
                }
                if (MyApplication.userDTO != null) {
                    // Type 1 stores the URL as the avatar and type 2 as the background; types 0
                    // and 3 leave the cached user unchanged.
                    if (TabMeActivity.getErrorType(activity) == 1) {
                        MyApplication.userDTO.setAvatar(res.getImgUrl());
                    } else if (TabMeActivity.getErrorType(activity) == 2) {
                        MyApplication.userDTO.setBgPic(res.getImgUrl());
                    }
                }
            }
            TabMeActivity.getMessageHandler(activity).sendEmptyMessage(312);
            System.out.println("------------------------------\u6539\u53d8\u5f85\u9009\u5934\u50cf\u6210\u529f-------"
                    + res.getCandidate_count());
        } else {
            TabMeActivity.triggerErrorToast(activity);
        }
    }
}
