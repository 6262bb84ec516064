/*
 * Maps a relative path to a File under whichever cache root is available at the time of the call.
 */
package app.live.gift;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Locates cached files by their path under the cache root: external storage when it is mounted,
 * else the app's cache directory.
 */
public class CacheFiles {

    /**
     * The file at path (e.g. "/ymShopLive/cache/images/12345") under the cache root.
     */
    public static File getCacheFile(Context context, String path) {
        // The storage state is checked on every call, so the same path can resolve to a different
        // root if external storage is mounted or removed between calls.
        File root = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? Environment.getExternalStorageDirectory() : context.getCacheDir();
        return new File(root, path);
    }
}
