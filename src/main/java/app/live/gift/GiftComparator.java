package app.live.gift;

import java.util.Comparator;

/**
 * Casts both arguments to BufferPayload, so any other type throws ClassCastException. The order is BufferPayload's
 * own compareTo order.
 */
final class GiftComparator implements Comparator<Object> {

	@Override
	public int compare(Object leftGift, Object rightGift) {
		return compareGifts((BufferPayload)leftGift, (BufferPayload)rightGift);
	}

	public int compareGifts(BufferPayload leftGift, BufferPayload rightGift) {
		return leftGift.compareTo(rightGift);
	}
}
