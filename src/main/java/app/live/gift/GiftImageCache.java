/*
 * Three-tier bitmap lookup keyed by file name: a byte-sized LRU cache, then a soft-reference map
 * that receives every bitmap the LRU lets go, then a decode from the gift_dir folder under the app
 * files directory. Both tiers are static, so each new instance replaces them for all callers, and
 * an instance must exist before any other method runs.
 */
package app.live.gift;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.util.LruCache;

import com.torrizo.ark.base.BaseApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;

public class GiftImageCache {
	private static LruCache<String, Bitmap> memoryCache;
	static LinkedHashMap<String, SoftReference<Bitmap>> softCache;

	public GiftImageCache(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		int memClass = am.getMemoryClass();

		// A quarter of the memory class, in bytes: a class of 64 gives 16777216.
		int cacheSize = 1024 * 1024 * memClass / 4;

		memoryCache = new BitmapLruCache(this, cacheSize);
		softCache = new SoftRefLinkedMap(this, 15, 0.75F, true);

	}

	public Bitmap getBitmap(String fileName) {
		Bitmap bitmap = null;
		synchronized (memoryCache) {
			// The remove also hands the bitmap to entryRemoved, which copies it into the soft map
			// before it is put back.
			if ((bitmap = (Bitmap) memoryCache.get(fileName)) != null) {
				memoryCache.remove(fileName);
				memoryCache.put(fileName, bitmap);
				return bitmap;
			}
		}

		synchronized (softCache) {
			SoftReference<Bitmap> reference = softCache.get(fileName);
			if (reference != null) {
				bitmap = reference.get();
				if (bitmap != null) {
					// A live soft hit moves back into the LRU, and a cleared reference is dropped.
					memoryCache.put(fileName, bitmap);
					softCache.remove(fileName);
					return bitmap;
				} else {
					softCache.remove(fileName);
				}
			}
		}

		try {
			FileInputStream fs = new FileInputStream(new File(BaseApp.gContext.getFilesDir() + "/gift_dir/" + fileName));
			try {
				// A disk decode is not cached here; callers store it with putBitmap. A missing or
				// undecodable file gives null.
				bitmap = BitmapFactory.decodeStream(fs);
			} finally {
				try {
					fs.close();
				} catch (IOException e) {
				}
			}
		} catch (FileNotFoundException e) {
		}

		return bitmap;
	}

	public void putBitmap(String path, Bitmap bitmap) {
		if (bitmap != null) {
			synchronized (memoryCache) {
				memoryCache.put(path, bitmap);
			}
		}
	}

	public void removeBitmap(String path) {
		// The order matters: removing from the LRU pushes the bitmap into the soft map, so the
		// soft map is cleared afterwards.
		memoryCache.remove(path);
		softCache.remove(path);
	}

	public void clearCache() {
		softCache.clear();
	}

}
