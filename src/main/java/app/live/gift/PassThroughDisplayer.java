/*
 * Returns the bitmap untouched and never sets it on the ImageView, leaving display to the caller.
 */
package app.live.gift;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;

public final class PassThroughDisplayer
        implements ImageDisplayer {

    @Override
    public Bitmap display(Bitmap bitmap, ImageView imageAware, LoadedFrom loadedFrom) {
        return bitmap;
    }

}
