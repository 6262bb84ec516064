/*
 * Handles taps in the release choose window. It first dismisses the window if it is showing. It
 * then starts video recording, the camera or the photo selector, depending on which view was
 * tapped. Any other view only closes the window.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.circleofmiao.activity.ReleaseActivity;

public class ReleaseMenuClickListener implements View.OnClickListener {

    final ReleaseActivity activity;

    public ReleaseMenuClickListener(ReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The null check covers the case where the window has not been created yet.
        if (ReleaseActivity.getChooseWindow(activity) != null && ReleaseActivity.getChooseWindow(activity).isShowing()) {
            ReleaseActivity.getChooseWindow(activity).dismiss();
        }

        switch (v.getId()) {
        case R.id.look_video_container:
            activity.startVideoRecord();
            break;
        case R.id.look_photo:
            activity.openCamera();
            break;
        case R.id.local_photo:
            activity.openPhotoSelector();
            break;
        default:
            break;
        }
    }
}
