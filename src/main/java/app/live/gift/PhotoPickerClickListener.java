/*
 * Click handler for the start-live photo chooser popup. It closes the popup if it is shown. Then
 * local_photo calls registerModelTypes and look_photo calls openCamera; other ids only close it.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.live.StartLiveActivity;

public class PhotoPickerClickListener implements View.OnClickListener {
    final StartLiveActivity activity;
    public PhotoPickerClickListener(StartLiveActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        // The popup may be null or already closed, so it is dismissed only when it exists and is
        // showing.
        if (StartLiveActivity.getChooseWindow(activity) != null && StartLiveActivity.getChooseWindow(activity).isShowing()) {
            StartLiveActivity.getChooseWindow(activity).dismiss();
        }
        switch (view.getId()) {
            case R.id.local_photo:
                activity.registerModelTypes();
                break;
            case R.id.look_photo:
                activity.openCamera();
                break;
            default:
                break;
        }
    }
}
