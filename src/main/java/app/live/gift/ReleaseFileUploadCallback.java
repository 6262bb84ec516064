/*
 * Upload callback for one step of the release chain. On success it stores the returned URL in the
 * bean, appends the bean to the shared fileList and starts the next step through callUploadMedia.
 * The order of steps is photo, then video, then release. Every other outcome dismisses the loading
 * dialog if it is showing and shows a toast. Those outcomes are an error message, an empty body, a
 * null parse result or a nonzero code.
 */
package app.live.gift;

import android.text.TextUtils;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.circleofmiao.activity.ReleaseActivity;
import com.torrizo.shop.live.circleofmiao.model.UpdateFileBean;
import com.torrizo.shop.live.circleofmiao.model.UpdateFileRes;
import com.torrizo.shop.live.http.HttpUtil;

import java.util.List;

public class ReleaseFileUploadCallback implements HttpUtil.UploadCallback {

    final ReleaseActivity activity;

    final UpdateFileBean bean;

    final List fileList;

    final String type;

    public ReleaseFileUploadCallback(ReleaseActivity pActivity, UpdateFileBean pBean,
            List pFileList, String pType) {
        activity = pActivity;
        bean = pBean;
        fileList = pFileList;
        type = pType;
    }

    @Override
    public void onError(String pE) {
        // The upload's own error text is shown as given, before the dialog is closed.
        ToastUtil2.showToast(pE);
        if (ReleaseActivity.getLoadingDialog(activity) != null
                && ReleaseActivity.getLoadingDialog(activity).isShowing()) {
            ReleaseActivity.getLoadingDialog(activity).dismiss();
        }
    }

    @Override
    public void onSuccess(String pS) {
        // Only a non-empty body that parses to code 0 continues the chain. Every other case falls
        // through to the dialog and toast handling below.
        if (!TextUtils.isEmpty(pS)) {
            UpdateFileRes res = GsonUtils.fromJson(pS, UpdateFileRes.class);
            if (res != null && res.getCode() == 0) {
                bean.setUrl(res.getUrl());
                fileList.add(bean);
                // The type picks the next step: "photo" leads to "video", and "video" leads to
                // "release". Any other type adds the bean and starts no further step.
                if (type.equals("photo")) {
                    ReleaseActivity.callUploadMedia(activity, "video", fileList);
                } else if (type.equals("video")) {
                    ReleaseActivity.callUploadMedia(activity, "release", fileList);
                }
                return;
            }
        }

        if (ReleaseActivity.getLoadingDialog(activity) != null
                && ReleaseActivity.getLoadingDialog(activity).isShowing()) {
            ReleaseActivity.getLoadingDialog(activity).dismiss();
        }
        ToastUtil2.showToast(activity.getString(R.string.mbq_release_upload_file_error));
    }

    @Override
    public void onProgress(float pProgress, long pTotal) {
    }

}
