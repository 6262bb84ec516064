/*
 * Opens ImagePreviewActivity for the tapped grid photo. It builds one ImagePreviewInfo per photo
 * path, each with the tapped ImageView's size and window position. It then passes the list and the
 * tapped position in a Bundle under IMAGE_INFO and CURRENT_ITEM.
 */
package app.live.gift;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.torrizo.shop.live.activity.live.SubmittedPersonalDataActivity;
import com.torrizo.shop.live.view.customcountimage.preview.ImagePreviewActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PhotoPreviewClickListener implements View.OnClickListener {
    final SubmittedPersonalDataActivity.PhotoGridAdapter adapter;
    final ImageView imageView;
    final int position;
    public PhotoPreviewClickListener(SubmittedPersonalDataActivity.PhotoGridAdapter adapter,ImageView imageView,int position) {
        this.adapter=adapter;
        this.imageView=imageView;
        this.position=position;
    }

    @Override
    public void onClick(View v) {
        List<ImagePreviewInfo> infos = new ArrayList();
        List paths = adapter.getPaths();
        // The last entry is not a photo
        for (int i = 0; i < paths.size() - 1; i++) {
            ImagePreviewInfo info = new ImagePreviewInfo();
            String path = "file://" + paths.get(i);
            // Every info carries the tapped view's geometry, not the geometry of each photo's own
            // cell.
            info.imageViewWidth = this.imageView.getWidth();
            info.imageViewHeight = this.imageView.getHeight();
            int[] tp = new int[2];
            // getLocationInWindow writes the view's x into tp[0] and its y into tp[1], in window
            // coordinates.
            this.imageView.getLocationInWindow(tp);
            info.imageViewX = tp[0];
            info.imageViewY = tp[1];
            info.setBigImageUrl(path);
            infos.add(info);
        }

        Intent intent = new Intent(this.adapter.activity, ImagePreviewActivity.class);
        Bundle bundle = new Bundle();
        // The ArrayList is cast to Serializable so the whole list travels as one extra.
        bundle.putSerializable("IMAGE_INFO", (Serializable) infos);
        // CURRENT_ITEM is the grid position. It indexes infos directly because the skipped
        // non-photo entry is the last one.
        bundle.putInt("CURRENT_ITEM", this.position);
        intent.putExtras(bundle);
        this.adapter.activity.startActivity(intent);
        // Passing 0 for both animations turns off the default activity transition.
        this.adapter.activity.overridePendingTransition(0, 0);
    }
}
