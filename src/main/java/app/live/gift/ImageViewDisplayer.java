/*
 * Shows the bitmap by setting it directly on the ImageView and returns that same bitmap; the load
 * source is ignored.
 */
package app.live.gift;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;

public final class ImageViewDisplayer
        implements ImageDisplayer {

    @Override
    public Bitmap display(Bitmap bitmap, ImageView imageAware, LoadedFrom loadedFrom) {
        imageAware.setImageBitmap(bitmap);
        return bitmap;
    }
}
