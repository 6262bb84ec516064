/*
 * Puts a loaded bitmap into an ImageView and returns the bitmap actually shown.
 */
package app.live.gift;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;

public interface ImageDisplayer {
    Bitmap display(Bitmap bitmap, ImageView imageAware, LoadedFrom loadedFrom);
}
