/*
 * Stores image files through universal-image-loader's unlimited disk cache, so files in cacheDir
 * are never evicted because of size.
 */
package app.live.gift;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;

import java.io.File;

/**
 * Disk cache for downloaded images: one file per image in cacheDir, with no size limit.
 */
public class FileDiskCache extends UnlimitedDiskCache {

    public FileDiskCache(File cacheDir) {
        super(cacheDir);
    }
}
