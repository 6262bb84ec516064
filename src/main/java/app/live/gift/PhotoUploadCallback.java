/*
 * Handles one step of a chain of photo uploads for the personal data form. On a response with code
 * 0, it adds the returned URL to uploadedUrls and calls uploadPhotos again with the same pending
 * paths and URLs. The shared lists carry the progress from one step to the next. An empty body, a
 * null parse result, a non-zero code or an upload error ends the chain: the loading dialog closes
 * and a message is shown.
 */
package app.live.gift;

import android.text.TextUtils;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.live.SubmittedPersonalDataActivity;
import com.torrizo.shop.live.circleofmiao.model.UpdateFileRes;
import com.torrizo.shop.live.http.HttpUtil;

import java.util.List;

public class PhotoUploadCallback implements HttpUtil.UploadCallback {
    /**
     * Both lists are held by reference and shared with uploadPhotos. Adding here changes the list
     * that uploadPhotos sees on the next step.
     */
    final List uploadedUrls;
    final List pendingPaths;
    final SubmittedPersonalDataActivity activity;
    public PhotoUploadCallback(SubmittedPersonalDataActivity activity, List uploadedUrls, List pendingPaths) {
        this.activity=activity;
        this.uploadedUrls=uploadedUrls;
        this.pendingPaths=pendingPaths;
        }

    @Override
    public void onProgress(float progress, long total) {
    }

    @Override
    public void onError(String errorMsg) {
        // The error text comes from the upload layer and is shown as is.
        ToastUtil.showMessage(activity, errorMsg);
        if (SubmittedPersonalDataActivity.getLoadingDialog(activity) != null && SubmittedPersonalDataActivity.getLoadingDialog(activity).isShowing()) {
            SubmittedPersonalDataActivity.getLoadingDialog(activity).dismiss();
        }
    }

    @Override
    public void onSuccess(String response) {
        // An empty response is treated the same as a failed code.
        if (!TextUtils.isEmpty(response)) {
            UpdateFileRes updateFileRes = GsonUtils.fromJson(response, UpdateFileRes.class);
            if (updateFileRes != null && updateFileRes.getCode() == 0) {
                uploadedUrls.add(updateFileRes.getUrl());
                // The loading dialog stays open on this path. uploadPhotos gets the grown URL list
                // and decides what happens next.
                SubmittedPersonalDataActivity.uploadPhotos(activity,pendingPaths, uploadedUrls);
            }else{
                if (SubmittedPersonalDataActivity.getLoadingDialog(activity) != null && SubmittedPersonalDataActivity.getLoadingDialog(activity).isShowing()) {
                    SubmittedPersonalDataActivity.getLoadingDialog(activity).dismiss();
                }
                ToastUtil.showMessage(activity, activity.getString(R.string.submit_please_upload_photo_error));
            }
        } else {
            if (SubmittedPersonalDataActivity.getLoadingDialog(activity) != null && SubmittedPersonalDataActivity.getLoadingDialog(activity).isShowing()) {
                SubmittedPersonalDataActivity.getLoadingDialog(activity).dismiss();
            }
            ToastUtil.showMessage(activity, activity.getString(R.string.submit_please_upload_photo_error));
        }
    }
}
