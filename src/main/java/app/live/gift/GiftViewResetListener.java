/*
 * When a countdown timer finishes, sets the given GiftView's combo count back to zero.
 */
package app.live.gift;

import com.torrizo.shop.live.gift.GiftView;

public class GiftViewResetListener implements
		CountdownTextTimer.OnFinishedListener {
	final GiftView view;

	public GiftViewResetListener(GiftView view) {
		this.view = view;
	}

	@Override
	public void onFinished() {
		GiftView.setCombo(view, 0);
	}

}
