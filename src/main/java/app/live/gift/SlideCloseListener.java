package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.activity.wode.UserDetailShowImgActivity;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Closes the activity on any tap on the photo. The tap position is ignored.
 */
public class SlideCloseListener implements PhotoViewAttacher.OnPhotoTapListener {
    final UserDetailShowImgActivity activity;

    public SlideCloseListener(UserDetailShowImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        activity.finish();
    }
}
