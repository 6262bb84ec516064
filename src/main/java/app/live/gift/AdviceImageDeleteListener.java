/*
 * Removes one image path from the feedback photo grid, redraws the grid, then recursively deletes
 * the activity's output directory on disk.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.activity.wode.WoDeAdviceActivity;

public class AdviceImageDeleteListener implements View.OnClickListener {
    final WoDeAdviceActivity.PhotoGridAdapter adapter;
    final String path;

    public AdviceImageDeleteListener(WoDeAdviceActivity.PhotoGridAdapter adapter, String path) {
        this.adapter = adapter;
        this.path = path;
    }

    @Override
    public void onClick(View view) {
        adapter.removeImage(path);
        adapter.notifyDataSetChanged();
        // This deletes the whole output directory, not only the file at this path.
        FileUtils.deleteRecursively(WoDeAdviceActivity.getOutputDirectory(adapter.activity));
    }
}
