/*
 * Builds a GiftView, attaches it to the given root layout, and then exposes its operations through
 * thin pass-through methods. The constructor does the attaching. Visibility, icon size, listeners,
 * the item list, coin and red-packet counts, the selected gift and the combo counter are all
 * forwarded unchanged to the view.
 */
package app.live.gift;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.torrizo.shop.live.gift.GiftView;

import java.util.List;

public class GiftPanel implements GiftListener {

	private GiftView giftView;
	private final String tag = getClass().getSimpleName();

	public GiftPanel(Context context, View rootView) {
		attachTo(context, rootView);
	}

	/**
	 * If the root is not a ViewGroup, nothing is attached and giftView stays null. Every public
	 * method below dereferences giftView, so they all require a ViewGroup root.
	 */
	private void attachTo(Context context, View rootView) {
		GiftView gift = createGiftView(context);
		if (rootView instanceof ViewGroup) {
			((ViewGroup) rootView).addView(gift);
			this.giftView = gift;
		} else {
			Logger.errorFrom(tag, "error: rootView must be ViewGroup");
		}
	}

	private GiftView createGiftView(Context context) {
		GiftView gift = new GiftView(context);
		// The first value is the width (full parent width) and the second is the height (fitted to
		// content).
		int[] model = { ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT };
		if (gift.getLayoutParams() != null) {
			gift.getLayoutParams().width = model[0];
			gift.getLayoutParams().height = model[1];
		} else {
			// Used only when the view has no layout params yet. The bottom-alignment rule takes
			// effect only when the parent is a RelativeLayout.
			RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(model[0], model[1]);
			param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			gift.setLayoutParams(param);
		}

		return gift;
	}

	public void setVisible(boolean isShow) {
		// GONE rather than INVISIBLE, so the hidden panel takes up no layout space.
		giftView.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}

	public void setItemIconSize(int width, int height) {
		giftView.setItemIconSize(width, height);
	}

	public void setOnGiftListener(OnGiftActionListener listener) {
		giftView.setOnGiftListener(listener);
	}

	public void hideItems() {
		giftView.hideItems();
	}

	public void showItems(List<BufferPayload> gifts) {
		giftView.showItems(gifts);
	}

	public void updateAllInData(long id) {
		giftView.updateAllInData(id);
	}

	public void updateGoldNum(long coins) {
		giftView.updateGoldNum(coins);
	}

	public void setSurplus(long num) {
		giftView.setSurplus(num);
	}

	public void setRedNum(int count) {
		giftView.setRedNum(count);
	}

	public BufferPayload getSelectGift() {
		return giftView.getSelectedGift();
	}

	public void resetCombo() {
		giftView.resetCombo();
	}

	public int getCombo() {
		return giftView.getCombo();
	}

	public void startContinuous() {
		giftView.startContinuous();
	}

}
