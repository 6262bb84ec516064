/*
 * Click handler that removes one entry, matched by its content string, from the release grid. It
 * then refreshes the grid so the removal appears, and deletes the activity's output directory with
 * everything inside it.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.circleofmiao.activity.ReleaseActivity;

public class ReleaseAdapterRemoveListener implements View.OnClickListener {

    final ReleaseActivity.ReleaseGridAdapter adapter;

    final String content;

    public ReleaseAdapterRemoveListener(ReleaseActivity.ReleaseGridAdapter adapter, String content) {
        this.adapter = adapter;
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        adapter.removeItem(content);
        adapter.notifyDataSetChanged();
        FileUtils.deleteRecursively(ReleaseActivity.getOutputDirectory(adapter.activity));
    }
}
