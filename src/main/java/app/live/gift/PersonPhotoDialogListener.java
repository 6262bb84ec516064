/*
 * Handles the photo source popup, dismissing it for any button: the camera button opens the
 * camera, the local button opens the gallery, and any other id only closes the popup.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.wode.WoDePersonActivity;

public class PersonPhotoDialogListener implements View.OnClickListener {

    WoDePersonActivity activity;

    public PersonPhotoDialogListener(WoDePersonActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WoDePersonActivity.getPhotoWindow(activity).dismiss();
        switch (v.getId()) {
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
