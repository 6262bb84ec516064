/*
 * Upload callback for one file in a batch. On success it stores the returned URL in the bean,
 * appends the bean to fileList, and calls callUploadFiles again with the same source list and the
 * grown result list. An error message, an empty body, a null parse result or a nonzero code each
 * dismiss the loading dialog if it is showing and show a toast.
 */
package app.live.gift;

import android.text.TextUtils;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.circleofmiao.activity.ReleaseActivity;
import com.torrizo.shop.live.circleofmiao.model.UpdateFileBean;
import com.torrizo.shop.live.circleofmiao.model.UpdateFileRes;
import com.torrizo.shop.live.http.HttpUtil;

import java.util.List;

public class ReleaseUploadCallback implements HttpUtil.UploadCallback {

    final ReleaseActivity activity;

    final UpdateFileBean bean;

    final List fileList;

    final List sourceList;

    public ReleaseUploadCallback(ReleaseActivity pActivity, UpdateFileBean pBean,
            List pFileList, List pSourceList) {
        activity = pActivity;
        bean = pBean;
        fileList = pFileList;
        sourceList = pSourceList;
    }

    @Override
    public void onError(String pE) {
        // The error text from the upload is shown unchanged, and only then is the dialog closed.
        ToastUtil2.showToast(pE);
        if (ReleaseActivity.getLoadingDialog(activity) != null
                && ReleaseActivity.getLoadingDialog(activity).isShowing()) {
            ReleaseActivity.getLoadingDialog(activity).dismiss();
        }
    }

    @Override
    public void onSuccess(String pS) {
        if (!TextUtils.isEmpty(pS)) {
            UpdateFileRes res = GsonUtils.fromJson(pS, UpdateFileRes.class);
            // sourceList is passed back unchanged; only fileList grows, by one bean per successful
            // upload. For example, after two successes it holds two beans.
            if (res != null && res.getCode() == 0) {
                bean.setUrl(res.getUrl());
                fileList.add(bean);
                ReleaseActivity.callUploadFiles(activity, sourceList, fileList);
                return;
            }
        }

        if (ReleaseActivity.getLoadingDialog(activity) != null
                && ReleaseActivity.getLoadingDialog(activity).isShowing()) {
            ReleaseActivity.getLoadingDialog(activity).dismiss();
        }
        ToastUtil2.showToast(activity
                .getString(R.string.mbq_release_upload_file_error));
    }

    @Override
    public void onProgress(float pProgress, long pTotal) {
    }

}
