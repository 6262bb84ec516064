/*
 * Handles taps in MyIconActivity's add-choose popup. It closes the popup when it is showing. It
 * then sends the local_photo button to the gallery and the look_photo button to the camera.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.wode.MyIconActivity;

public class IconPickerMenuClickListener implements View.OnClickListener {
    final MyIconActivity activity;

    public IconPickerMenuClickListener(MyIconActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View v) {
        if (MyIconActivity.getAddChooseWindow(activity) != null && MyIconActivity.getAddChooseWindow(activity).isShowing()) {
            MyIconActivity.getAddChooseWindow(activity).dismiss();
        }
        switch (v.getId()) {
            case R.id.local_photo:
                activity.openGallery();
                break;
            case R.id.look_photo:
                activity.openCamera();
                break;
            // Any other view id only closes the popup.
            default:
                break;
        }
    }
}
