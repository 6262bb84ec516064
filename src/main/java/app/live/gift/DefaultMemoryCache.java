package app.live.gift;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;

import java.util.Collection;

/**
 * The loader's memory cache: least recently used bitmaps go first once they fill an eighth of
 * the heap.
 */
public class DefaultMemoryCache extends LruMemoryCache {

    public DefaultMemoryCache() {
        super((int) (Runtime.getRuntime().maxMemory() / 8));
    }

    /**
     * The keys (image uris with their size suffix) of the cached bitmaps.
     */
    public Collection<String> a() {
        return keys();
    }

    public Bitmap a(String key) {
        return get(key);
    }

    /**
     * Drops the bitmap cached under key.
     */
    public Bitmap b(String key) {
        return remove(key);
    }
}
