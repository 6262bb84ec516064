package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.circleofmiao.activity.ReleaseActivity;

public class ReleaseAdapterPreviewListener implements View.OnClickListener {

    final ReleaseActivity.ReleaseGridAdapter adapter;

    public ReleaseAdapterPreviewListener(ReleaseActivity.ReleaseGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Only media type 2 opens the player. Taps on other types do nothing.
        if (ReleaseActivity.getMediaType(adapter.activity) == 2) {// 视频

            IntentNavigator.startVideoPlayer(adapter.activity, "file://" + ReleaseActivity.getVideoScreenshot(adapter.activity), ReleaseActivity.getVideoPath(adapter.activity));
        }
    }

}
