/*
 * Size-limited LRU bitmap cache whose byte limit is fixed when the cache is constructed; for
 * example, a 256 MB heap limit gives 32 MB.
 */
package app.live.gift;

import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;

/**
 * The loader's memory cache: least recently used bitmaps go first once they fill an eighth of
 * the heap.
 */
public class DefaultMemoryCache extends LruMemoryCache {

    public DefaultMemoryCache() {
        super((int) (Runtime.getRuntime().maxMemory() / 8));
    }
}
