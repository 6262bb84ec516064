/*
 * Receives the result of an image upload whose bitmap is held in MyApplication.zbfmBitmap for the
 * start-live screen. Both outcomes first close the activity's loading dialog if it is showing. A
 * failure or a code other than "0" clears the shared bitmap and shows a toast. Code "0" shows the
 * bitmap in the cover area, enables the start text when a shop name is set, stores the returned
 * URL on the user and releases the getSureAfter bitmap.
 */
package app.live.gift;

import android.graphics.Color;
import android.view.View;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.activity.live.StartLiveActivity;
import com.torrizo.shop.live.http.HttpUtil;
import com.torrizo.shop.live.paramater.UploadAnchorBgRes;

public class AnchorBgUploadCallback implements HttpUtil.UploadCallback {
    final StartLiveActivity activity;
    public AnchorBgUploadCallback(StartLiveActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onProgress(float progress, long total) {
    }

    @Override
    public void onError(String errorMsg) {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        ToastUtil.showToast(activity, errorMsg);
        // The shared bitmap is cleared here just as for a non-"0" code, so a failed upload leaves
        // no pending image behind.
        MyApplication.zbfmBitmap = null;
    }

    @Override
    public void onSuccess(String response) {
        UploadAnchorBgRes uploadAnchorBgRes = GsonUtils.fromJson(response, UploadAnchorBgRes.class);
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        // The code is compared as a string, so only the exact text "0" counts as success.
        if ("0".equals(uploadAnchorBgRes.getCode())) {
            if (MyApplication.zbfmBitmap != null) {
                // The image and select layouts are shown and the cover layout is hidden, replacing
                // the empty cover area with the uploaded bitmap.
                StartLiveActivity.getImgBgLayout(activity).setVisibility(View.VISIBLE);
                StartLiveActivity.getSelectLayout(activity).setVisibility(View.VISIBLE);
                StartLiveActivity.getCoverBgLayout(activity).setVisibility(View.GONE);
                StartLiveActivity.getCoverImage(activity).setImageBitmap(MyApplication.zbfmBitmap);
            }
            // The start-live text turns selected and dark only when a non-blank shop name is also
            // present.
            if (!ValidateUtils.isAnyBlank(new String[]{StartLiveActivity.getShopName(activity)})) {
                StartLiveActivity.getStartLiveText(activity).setSelected(true);
                StartLiveActivity.getStartLiveText(activity).setTextColor(Color.parseColor("#1d1d1d"));
            }
            // The URL is stored only when a user object exists and the returned URL is not blank.
            if (!(MyApplication.userDTO == null || ValidateUtils.isAnyBlank(new String[]{uploadAnchorBgRes.getUrl()}))) {
                MyApplication.userDTO.setRoomBgPic(uploadAnchorBgRes.getUrl());
            }
            // The getSureAfter bitmap is recycled and its reference dropped. Both branches return,
            // so the toast below runs only for a code other than "0".
            if (MyApplication.getInstance().getSureAfter() != null) {
                MyApplication.getInstance().getSureAfter().recycle();
                MyApplication.getInstance().setSureAfter(null);
                return;
            }
            return;
        }
        MyApplication.zbfmBitmap = null;
        ToastUtil.showToast(activity, activity.getString(R.string.mbq_release_upload_file_error));
    }
}
