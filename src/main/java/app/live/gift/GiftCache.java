/*
 * Process-wide, lazily created store of gift payloads, two icon URL maps keyed by gift id, and a
 * version number. addGift fills the list and both maps in one locked step, and the id lookups then
 * read them. clear empties only the payload list, so icon URLs from earlier loads can still be
 * read until a gift with the same id replaces them.
 */
package app.live.gift;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class GiftCache {
	/**
	 * volatile lets the unlocked first check in getInstance see a fully built instance.
	 */
	private static volatile GiftCache instance = null;

	private List<BufferPayload> gifts;
	private Map<Long, String> bigIconUrls;
	private Map<Long, String> smallIconUrls;
	/**
	 * Starts at 1, and resetVersion puts it back to 1.
	 */
	private long version = 1;
	
	private GiftCache() {
		bigIconUrls = new HashMap<Long, String>();
		smallIconUrls = new HashMap<Long, String>();
		gifts = new LinkedList<BufferPayload>();
	}
	
	public static GiftCache getInstance() {
		if (instance == null) {
			synchronized (GiftCache.class) {
				if (instance == null) {
					instance = new GiftCache();
				}
			}
		}
		
		return instance;
	}
	
	public synchronized void clear() {
		gifts.clear();
	}
	
	public void resetVersion() {
		version = 1;
	}
	
	/**
	 * Returns a copy, so callers can iterate without holding the lock. The BufferPayload objects themselves
	 * are shared, not copied.
	 */
	public synchronized List<BufferPayload> getGifts() {
		List<BufferPayload> gifts = new LinkedList<BufferPayload>();
		for (BufferPayload gift : this.gifts) {
			gifts.add(gift);
		}
				
		return gifts;
	}
	
	public synchronized boolean hasGifts() {
		 return gifts != null && !gifts.isEmpty();
	}
	
	/**
	 * Linear scan in insertion order that returns the first match, or null when no gift has that
	 * id.
	 */
	public synchronized BufferPayload getGiftById(long id) {
		for (BufferPayload gift : gifts) {
			if (gift.getId() == id) {
				return gift;
			}
		}
		
		return null;
	}
	
	public synchronized String getBigIconUrl(long id) {
		return bigIconUrls.get(id);
	}
	
	public synchronized String getSmallIconUrl(long id) {
		return smallIconUrls.get(id);
	}
	
	/**
	 * If an id repeats, the list gets a second entry but the maps keep only the newest URLs, and
	 * getGiftById still returns the older entry.
	 */
	public synchronized void addGift(BufferPayload gift) {
		gifts.add(gift);
		bigIconUrls.put(gift.getId(), gift.getIcon3());
		smallIconUrls.put(gift.getId(), gift.getIcon1());
	}
	
	public long getVersion() {
		return version;
	}

	public void setVersion(long version) {
		this.version = version;
	}
}
