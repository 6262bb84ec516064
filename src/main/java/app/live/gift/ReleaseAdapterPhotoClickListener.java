/*
 * Click handler for one slot of the release grid. It opens the activity's choose window for that
 * position, anchored on the clicked view, only while the grid holds fewer than five items.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.circleofmiao.activity.ReleaseActivity;

public class ReleaseAdapterPhotoClickListener implements View.OnClickListener {

    final ReleaseActivity.ReleaseGridAdapter adapter;

    final int position;

    public ReleaseAdapterPhotoClickListener(ReleaseActivity.ReleaseGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // With four items a click still opens the window; with five or more it is ignored.
        if (adapter.getCount() < 5) {
            adapter.activity.showChooseWindow(v, position);
        }
    }

}
