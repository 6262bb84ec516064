/*
 * Handles the server reply to a change-candidate request from MyIconActivity. The body is parsed
 * with Gson into UploadCandidatesImgRes. A ret of "1" stores the new candidate count. For
 * operation types 1 and 2, it also updates the cached user's avatar or background URL and posts a
 * LoginBean event naming which one changed. It then posts message 312 to the activity's upload
 * handler. Any other ret, or a network error, calls showUpdateFailureOf, and both paths close the
 * wait dialog.
 */
package app.live.gift;

import com.google.gson.Gson;
import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.activity.wode.MyIconActivity;
import com.torrizo.shop.live.db.UserDao;
import com.torrizo.shop.live.paramater.UploadCandidatesImgRes;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;
import app.live.gift.EventBus;

public class UploadCandidatesImgCallback extends Callback {
    final MyIconActivity activity;

    public UploadCandidatesImgCallback(MyIconActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        UploadCandidatesImgRes res = (UploadCandidatesImgRes) response;
        handleUploadResult(res, id);
    }

    @Override
    public Object parseNetworkResponse(Response response, int id) throws Exception {
        return parseUploadResult(response, id);
    }

    public UploadCandidatesImgRes parseUploadResult(Response response, int id) throws Exception {
        Gson gson = new Gson();
        UploadCandidatesImgRes res = gson.fromJson(response.body().string(), UploadCandidatesImgRes.class);
        return res;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        MyIconActivity.showUpdateFailureOf(activity);
        if (MyIconActivity.getWaitDialog(activity) != null && MyIconActivity.getWaitDialog(activity).isShowing()) {
            MyIconActivity.getWaitDialog(activity).dismiss();
        }
    }

    public void handleUploadResult(UploadCandidatesImgRes res, int id) {
        if (MyIconActivity.getWaitDialog(activity) != null && MyIconActivity.getWaitDialog(activity).isShowing()) {
            MyIconActivity.getWaitDialog(activity).dismiss();
        }
        // ret is compared as a string, and "1".equals returns false for a null ret instead of
        // throwing.
        if ("1".equals(res.getRet())) {
            BaseActivity.userPrefs.setAlterPicNum(res.getCandidate_count());
            // A blank image URL skips the user update, but the count is still saved and message
            // 312 is still sent, so the change still finishes through IconUpdateHandler.
            if (!ValidateUtils.isAnyBlank(res.getImgUrl())) {
                if (MyApplication.userDTO == null) {
                    MyApplication.userDTO = UserDao.findUserDTOById(BaseActivity.userPrefs.getUserId());
                }
                if (MyApplication.userDTO != null) {
                    // Only types 1 and 2 store a URL and post an event; any other type changes
                    // nothing here.
                    if (MyIconActivity.getOpType(activity) == 1) {
                        MyApplication.userDTO.setAvatar(res.getImgUrl());
                        EventBus.getDefault().post(new LoginBean("myIconUrl", "", ""));
                    } else if (MyIconActivity.getOpType(activity) == 2) {
                        MyApplication.userDTO.setBgPic(res.getImgUrl());
                        EventBus.getDefault().post(new LoginBean("myBgUrl", "", ""));
                    }
                }
            }
            MyIconActivity.getUploadHandler(activity).sendEmptyMessage(312);
            System.out.println("------------------------------改变待选头像成功-------" + res.getCandidate_count());
        } else {
            MyIconActivity.showUpdateFailureOf(activity);
        }
    }
}
