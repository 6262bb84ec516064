/*
 * Grabs the decor view's drawing cache and cuts the status bar off its top.
 */
package app.live.gift;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

/**
 * Captures what an activity shows.
 */
public class ScreenshotUtils {

    /**
     * A copy of the activity's window content below the status bar (statusBarHeight pixels are
     * cut from the top).
     */
    public static Bitmap captureScreen(Activity activity, int statusBarHeight) {
        View decorView = activity.getWindow().getDecorView();
        decorView.setDrawingCacheEnabled(true);
        decorView.buildDrawingCache();
        Bitmap cache = decorView.getDrawingCache();
        // e.g. a 1080x1920 cache with statusBarHeight 60 gives a 1080x1860 bitmap taken from row
        // 60 downwards.
        Bitmap bitmap = Bitmap.createBitmap(cache, 0, statusBarHeight, cache.getWidth(),
                cache.getHeight() - statusBarHeight);
        // Destroys the cache and switches it off again, leaving the decor view as it was before
        // the call.
        decorView.destroyDrawingCache();
        decorView.setDrawingCacheEnabled(false);
        return bitmap;
    }
}
