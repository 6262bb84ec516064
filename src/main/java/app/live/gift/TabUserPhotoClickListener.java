/*
 * Handles the user tab's photo-source window. It closes the window if it is showing, then opens
 * the camera for look_photo or calls registerModelTypes for local_photo; other ids only close the
 * window.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.main.TabUserActivity;

public class TabUserPhotoClickListener implements View.OnClickListener {

    final TabUserActivity activity;

    public TabUserPhotoClickListener(TabUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (TabUserActivity.getPhotoWindow(activity) != null && TabUserActivity.getPhotoWindow(activity).isShowing()) {
            TabUserActivity.getPhotoWindow(activity).dismiss();
        }
        switch (view.getId()) {
            case R.id.look_photo:
                activity.openCamera();
                break;
            case R.id.local_photo:
                activity.registerModelTypes();
                break;
            default:
                break;
        }
    }
}
