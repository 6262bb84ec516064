/*
 * Opens the photo or video chooser for one grid cell, but only while the adapter holds fewer than
 * 5 items.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.activity.wode.WoDeAdviceActivity;

public class AdviceImageClickListener implements View.OnClickListener {
    final WoDeAdviceActivity.PhotoGridAdapter adapter;
    final int position;

    public AdviceImageClickListener(WoDeAdviceActivity.PhotoGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // For example, a getCount() of 4 opens the chooser at this position; at 5 the tap is
        // ignored.
        if (adapter.getCount() < 5) {
            adapter.activity.showChooseWindow(view, position);
        }
    }
}
