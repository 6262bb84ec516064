/*
 * Byte-sized LRU tier of GiftImageCache that passes every bitmap leaving it to the shared
 * soft-reference map, where it stays reachable until the garbage collector clears it.
 */
package app.live.gift;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import java.lang.ref.SoftReference;

class BitmapLruCache extends LruCache {
	final GiftImageCache owner;

	BitmapLruCache(GiftImageCache cache, int maxSize) {
		super(maxSize);
		owner = cache;
	}

	@Override
	protected void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue) {
		saveEvictedToSoftCache(evicted, (String) key, (Bitmap) oldValue, (Bitmap) newValue);
	}

	@Override
	protected int sizeOf(Object key, Object value) {
		return sizeOfBitmap((String) key, (Bitmap) value);
	}

	protected int sizeOfBitmap(String fileName, Bitmap bitmap) {
		// Counts pixel bytes, so maxSize is a byte budget: a 100x50 ARGB_8888 bitmap has 400 row
		// bytes and counts 20000.
		return bitmap != null ? bitmap.getRowBytes() * bitmap.getHeight() : 0;
	}

	protected void saveEvictedToSoftCache(boolean evicted, String fileName, Bitmap oldValue, Bitmap newValue) {
		// Runs on eviction, replacement and explicit remove alike; evicted and newValue are
		// ignored, so any departing bitmap goes to the soft map.
		if (oldValue != null) {
			GiftImageCache.softCache.put(fileName, new SoftReference<Bitmap>(oldValue));
		}

	}
}
