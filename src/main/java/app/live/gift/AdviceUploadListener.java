/*
 * Callback for uploading one feedback file in a chain of uploads. On a good reply it stores the
 * returned url in the current bean, appends the bean to the uploaded list and asks the activity to
 * upload the next file with the same two lists. On any failure it closes the loading dialog and
 * shows a toast.
 */
package app.live.gift;

import android.text.TextUtils;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.wode.WoDeAdviceActivity;
import com.torrizo.shop.live.http.HttpUtil;
import com.torrizo.shop.live.paramater.UpdateAdviceFileBean;
import com.torrizo.shop.live.paramater.UpdateAdviceFileRes;

import java.util.List;

public class AdviceUploadListener implements HttpUtil.UploadCallback {
    final WoDeAdviceActivity activity;
    final UpdateAdviceFileBean uploadBean;
    /**
     * Shared with the activity across the whole chain; each successful upload adds one entry.
     */
    final List uploadedList;
    final List imagePaths;

    public AdviceUploadListener(WoDeAdviceActivity activity, UpdateAdviceFileBean uploadBean, List uploadedList, List imagePaths) {
        this.activity = activity;
        this.uploadBean = uploadBean;
        this.uploadedList = uploadedList;
        this.imagePaths = imagePaths;
    }

    @Override
    public void onError(String errorMsg) {
        // The upload layer's error text is shown unchanged, unlike the failures in onSuccess,
        // which use a string resource.
        ToastUtil2.showToast(errorMsg);
        if (WoDeAdviceActivity.getLoadingDialog(activity) != null && WoDeAdviceActivity.getLoadingDialog(activity).isShowing()) {
            WoDeAdviceActivity.getLoadingDialog(activity).dismiss();
        }
    }

    @Override
    public void onSuccess(String result) {
        // An empty result, a null parse result or a non-zero code all fall through to the failure
        // steps below.
        if (!TextUtils.isEmpty(result)) {
            UpdateAdviceFileRes res = GsonUtils.fromJson(result, UpdateAdviceFileRes.class);
            if (res != null && res.getCode() == 0) {
                uploadBean.setUrl(res.getUrl());
                uploadedList.add(uploadBean);
                // Continue with the remaining files
                WoDeAdviceActivity.invokeUploadFiles(activity, imagePaths, uploadedList);
                // The return skips the failure toast once the next upload has been started.
                return;
            }
        }

        if (WoDeAdviceActivity.getLoadingDialog(activity) != null && WoDeAdviceActivity.getLoadingDialog(activity).isShowing()) {
            WoDeAdviceActivity.getLoadingDialog(activity).dismiss();
        }
        ToastUtil2.showToast(activity.getString(R.string.mbq_release_upload_file_error));
    }

    @Override
    public void onProgress(float progress, long total) {
    }
}
