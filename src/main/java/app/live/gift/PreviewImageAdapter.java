/*
 * Handles a tap in a NineGridView: a video item hands its two urls to IntentNavigator, otherwise
 * every item gets the size and window position of a grid cell written into it, and the whole list
 * goes to ImagePreviewActivity with the tapped index.
 */
package app.live.gift;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torrizo.shop.live.view.customcountimage.NineGridView;
import com.torrizo.shop.live.view.customcountimage.NineGridViewAdapter;
import com.torrizo.shop.live.view.customcountimage.preview.ImagePreviewActivity;

import java.io.Serializable;
import java.util.List;

/**
 * Grid adapter for a circle post: a tapped video (type 2) plays in the video player; a tapped
 * image opens the preview at that image, which zooms out of the thumbnails' screen positions.
 */
public class PreviewImageAdapter extends NineGridViewAdapter {

    public PreviewImageAdapter(Context context, List<ImagePreviewInfo> imageInfo) {
        super(context, imageInfo);
    }

    @Override
    protected void onImageItemClick(Context context, NineGridView nineGridView, int index,
                                    List<ImagePreviewInfo> imageInfo) {
        ImagePreviewInfo clicked = imageInfo.get(index);
        if (clicked.getType() == 2) {
            // Passes the thumbnail url first and the big image url second, and returns without
            // opening any preview.
            IntentNavigator.startVideoPlayer(context, clicked.getThumbnailUrl(), clicked.getBigImageUrl());
            return;
        }
        // Images past the shown cells start from the last cell's bounds.
        for (int i = 0; i < imageInfo.size(); i++) {
            // With 12 items and 9 cells, items 9, 10 and 11 all read cell 8, the last child.
            View cell = nineGridView.getChildAt(Math.min(i, nineGridView.getChildCount() - 1));
            ImagePreviewInfo info = imageInfo.get(i);
            info.imageViewWidth = cell.getWidth();
            info.imageViewHeight = cell.getHeight();
            int[] location = new int[2];
            // Fills imageViewX and imageViewY with window coordinates, not screen coordinates.
            cell.getLocationInWindow(location);
            info.imageViewX = location[0];
            info.imageViewY = location[1];
        }
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        Bundle bundle = new Bundle();
        // The cast needs the list passed in to be of a Serializable type, or it throws
        // ClassCastException before any activity starts.
        bundle.putSerializable("IMAGE_INFO", (Serializable) imageInfo);
        bundle.putInt("CURRENT_ITEM", index);
        intent.putExtras(bundle);
        context.startActivity(intent);
        if (context instanceof Activity) {
            // No window transition: the preview animates from the thumbnail itself.
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }
}
