/*
 * Click handler for one photo grid cell. It opens the add chooser on the adapter's activity for
 * its stored position.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.activity.live.SubmittedPersonalDataActivity;

public class AdapterAddPhotoClickListener implements View.OnClickListener {
    final SubmittedPersonalDataActivity.PhotoGridAdapter adapter;
    final int position;
    public AdapterAddPhotoClickListener(SubmittedPersonalDataActivity.PhotoGridAdapter adapter,int position) {
        this.adapter=adapter;
        this.position=position;
    }

    @Override
    public void onClick(View v) {
        // Six is the cap. Once the adapter reports six or more items, the click does nothing.
        if (adapter.getCount() < 6) {
            adapter.activity.showAddChooser(v, this.position);
        }
    }
}
