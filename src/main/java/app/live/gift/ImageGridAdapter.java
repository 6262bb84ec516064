/*
 * Adds nothing to PreviewImageAdapter. The constructor passes the context and the image list
 * straight through.
 */
package app.live.gift;

import android.content.Context;

import java.util.List;

/**
 * PreviewImageAdapter under the name the circle feed uses.
 */
public class ImageGridAdapter extends PreviewImageAdapter {

    public ImageGridAdapter(Context context, List<ImagePreviewInfo> imageInfo) {
        super(context, imageInfo);
    }
}
