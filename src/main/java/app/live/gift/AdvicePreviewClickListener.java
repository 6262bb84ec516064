/*
 * Plays the picked video when the preview is tapped, but only when the activity's pick type is 2;
 * any other pick type ignores the tap.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.activity.wode.WoDeAdviceActivity;

public class AdvicePreviewClickListener implements View.OnClickListener {
    final WoDeAdviceActivity.PhotoGridAdapter adapter;

    public AdvicePreviewClickListener(WoDeAdviceActivity.PhotoGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (WoDeAdviceActivity.getPickType(adapter.activity) == 2) {
            IntentNavigator.startVideoPlayer(adapter.activity, "file://" + WoDeAdviceActivity.getVideoScreenshot(adapter.activity), WoDeAdviceActivity.getVideoUri(adapter.activity));
        }
    }
}
