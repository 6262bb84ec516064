/*
 * Access-ordered map of soft bitmap references, used as GiftImageCache's second tier, that drops
 * its least recently used entry as soon as it holds more than 15.
 */
package app.live.gift;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

class SoftRefLinkedMap extends LinkedHashMap<String, SoftReference<Bitmap>> {
	private static final long serialVersionUID = 6040103833179403725L;
	final GiftImageCache owner;

	SoftRefLinkedMap(GiftImageCache cache, int initialCapacity, float loadFactor, boolean accessOrder) {
		super(initialCapacity, loadFactor, accessOrder);
		owner = cache;
	}

	@Override
	protected boolean removeEldestEntry(Map.Entry<String, SoftReference<Bitmap>> entry) {
		return size() > 15 ? true : false;
	}
}
