/*
 * Task that starts a release according to the activity's media type. Type 1 submits photos
 * directly, type 2 begins with the photo upload, and any other type does nothing.
 */
package app.live.gift;

import com.torrizo.shop.live.circleofmiao.activity.ReleaseActivity;

public class ReleaseStateRunnable implements Runnable {

    final ReleaseActivity activity;

    public ReleaseStateRunnable(ReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
    if (ReleaseActivity.getMediaType(activity) == 1) {
        ReleaseActivity.callSubmitPhotos(activity);
    } else if (ReleaseActivity.getMediaType(activity) == 2) { //视频
        ReleaseActivity.callUploadPhoto(activity);
    }
    }
}
