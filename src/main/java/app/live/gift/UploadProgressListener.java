/*
 * Receives the outcome of uploading a new candidate image from MyIconActivity, and both outcomes
 * close the uploading dialog. On success the returned text is parsed as JSON into
 * UploadCandidatesImgRes. A ret of "1" stores the candidate count, posts message 312 so
 * IconUpdateHandler can finish the change, and frees the picked bitmap held in MyApplication.
 * Blank text, any other ret or an error shows the upload_fail toast.
 */
package app.live.gift;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.activity.wode.MyIconActivity;
import com.torrizo.shop.live.http.HttpUtil;
import com.torrizo.shop.live.paramater.UploadCandidatesImgRes;

public class UploadProgressListener implements HttpUtil.UploadCallback {
    final MyIconActivity activity;

    public UploadProgressListener(MyIconActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String path) {
        ToastUtil2.showToast(R.string.upload_fail);
        if (MyIconActivity.getUploadingDialog(activity) != null && MyIconActivity.getUploadingDialog(activity).isShowing()) {
            MyIconActivity.getUploadingDialog(activity).dismiss();
        }
    }

    @Override
    public void onProgress(float value, long total) {
    }

    @Override
    public void onSuccess(String path) {
        if (MyIconActivity.getUploadingDialog(activity) != null && MyIconActivity.getUploadingDialog(activity).isShowing()) {
            MyIconActivity.getUploadingDialog(activity).dismiss();
        }
        // The success argument named path carries the server's JSON reply, so blank text is
        // treated as a failed upload.
        if (!ValidateUtils.isAnyBlank(path)) {
            UploadCandidatesImgRes res = GsonUtils.fromJson(path, UploadCandidatesImgRes.class);
            if ("1".equals(res.getRet())) {
                BaseActivity.userPrefs.setAlterPicNum(res.getCandidate_count());
                MyIconActivity.getUploadHandler(activity).sendEmptyMessage(312);
                // 释放已选图片的 Bitmap
                if (MyApplication.getInstance().getSureAfter() != null) {
                    // The bitmap is recycled and the reference cleared, so the same Bitmap is not
                    // recycled twice through this path.
                    MyApplication.getInstance().getSureAfter().recycle();
                    MyApplication.getInstance().setSureAfter(null);
                }
                System.out.println("------------------------------上传待选头像成功-------" + res.getCandidate_count());
            } else {
                ToastUtil2.showToast(R.string.upload_fail);
            }
        } else {
            ToastUtil2.showToast(R.string.upload_fail);
        }
    }
}
