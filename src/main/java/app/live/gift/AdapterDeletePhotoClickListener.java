/*
 * Click handler bound to one photo path. It removes that path from the grid adapter and then
 * redraws the grid.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.activity.live.SubmittedPersonalDataActivity;

public class AdapterDeletePhotoClickListener implements View.OnClickListener {
    final SubmittedPersonalDataActivity.PhotoGridAdapter adapter;
    final String path;
    public AdapterDeletePhotoClickListener(SubmittedPersonalDataActivity.PhotoGridAdapter adapter,String path) {
        this.adapter=adapter;
        this.path=path;
    }

    @Override
    public void onClick(View v) {
        adapter.removePhoto(this.path);
        // Without this refresh the grid keeps showing views for the removed photo.
        adapter.notifyDataSetChanged();
    }
}
