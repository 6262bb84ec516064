/*
 * Photo-source handler for adding a picture on the Me tab. It closes the photo window and the
 * add-choose window when they are showing, then opens the camera for look_photo or the gallery for
 * local_photo.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.main.TabMeActivity;

public class PhotoDialogsClickListener implements View.OnClickListener {

    final TabMeActivity activity;

    public PhotoDialogsClickListener(TabMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (TabMeActivity.getPhotoWindow(activity) != null && TabMeActivity.getPhotoWindow(activity).isShowing()) {
            TabMeActivity.getPhotoWindow(activity).dismiss();
        }
        // Each window is checked on its own, so one can be closed while the other is absent or
        // already hidden.
        if (TabMeActivity.getAddChooseWindow(activity) != null
                && TabMeActivity.getAddChooseWindow(activity).isShowing()) {
            TabMeActivity.getAddChooseWindow(activity).dismiss();
        }
        switch (view.getId()) {
            case R.id.look_photo:
                activity.openCamera();
                break;
            case R.id.local_photo:
                activity.openGallery();
                break;
            default:
                break;
        }
    }
}
