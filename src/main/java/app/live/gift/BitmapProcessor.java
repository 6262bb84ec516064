/*
 * Contract for transforming a Bitmap and returning the result.
 */
package app.live.gift;

import android.graphics.Bitmap;

public interface BitmapProcessor {
    Bitmap process(Bitmap bitmap);
}
