/*
 * Handles the Me tab's photo-source window. It closes the user image window if it is showing, then
 * opens the camera for look_photo or the gallery for local_photo; other ids only close the window.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.main.TabMeActivity;

public class PhotoDialogClickListener implements View.OnClickListener {

    final TabMeActivity activity;

    public PhotoDialogClickListener(TabMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (TabMeActivity.getUserImgWindow(activity) != null && TabMeActivity.getUserImgWindow(activity).isShowing()) {
            TabMeActivity.getUserImgWindow(activity).dismiss();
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
