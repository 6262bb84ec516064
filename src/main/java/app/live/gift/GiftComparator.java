package app.live.gift;

import java.util.Comparator;

/**
 * Casts both arguments to Gift, so any other type throws ClassCastException. The order is Gift's
 * own compareTo order.
 */
final class GiftComparator implements Comparator<Object> {

	@Override
	public int compare(Object leftGift, Object rightGift) {
		return compareGifts((Gift)leftGift, (Gift)rightGift);
	}

	public int compareGifts(Gift leftGift, Gift rightGift) {
		return leftGift.compareTo(rightGift);
	}
}
