/*
 * Dispatches taps on the chooser window's options: the window is closed first, then the tapped
 * view's id selects camera capture, local photo picking or registerModelTypes.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.wode.WoDeAdviceActivity;

public class AdviceOptionClickListener implements View.OnClickListener {
    final WoDeAdviceActivity activity;

    public AdviceOptionClickListener(WoDeAdviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The window is dismissed on every tap, so an id that matches no case only closes it.
        if (WoDeAdviceActivity.getChooseWindow(activity) != null && WoDeAdviceActivity.getChooseWindow(activity).isShowing()) {
            WoDeAdviceActivity.getChooseWindow(activity).dismiss();
        }
        switch (view.getId()) {
            case R.id.look_photo:
                activity.openCamera();
                break;
            case R.id.local_photo:
                activity.pickPhotos();
                break;
            case R.id.look_video_container:
                activity.registerModelTypes();
                break;
        }
    }
}
