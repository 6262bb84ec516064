/*
 * Click handler for the photo source popup on the personal data screen. It closes the popup when
 * shown, then starts picking or taking a photo depending on which view was clicked.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.live.SubmittedPersonalDataActivity;

public class PhotoSourceClickListener implements View.OnClickListener {
    final SubmittedPersonalDataActivity activity;
    public PhotoSourceClickListener(SubmittedPersonalDataActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        // The popup is dismissed before the switch, so it is already closed when pickPhotos or
        // takePhoto runs. It is dismissed only if it exists and is showing.
        if (SubmittedPersonalDataActivity.getAddChooseWindow(activity) != null && SubmittedPersonalDataActivity.getAddChooseWindow(activity).isShowing()) {
            SubmittedPersonalDataActivity.getAddChooseWindow(activity).dismiss();
        }
        // local_photo calls pickPhotos and look_photo calls takePhoto; other ids only
        // close the chooser.
        switch (view.getId()) {
            case R.id.local_photo:
                activity.pickPhotos();
                break;
            case R.id.look_photo:
                activity.takePhoto();
                break;
            default:
                break;
        }
    }
}
