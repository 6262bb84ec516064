/*
 * Runs when a gift is selected in the grid. A change of gift id records the new id, sets the combo
 * to zero, hides the continuous-send view, shows the send button and cancels any running timer.
 * Reselecting the same id keeps the combo. The title and description refresh in both cases.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.gift.GiftGirdView;
import com.torrizo.shop.live.gift.GiftView;

public class GiftViewSelectListener implements
		GiftGirdView.OnItemSelectedListener {
    final GiftView view;
    
    public GiftViewSelectListener(GiftView view) {
		this.view = view;
	}
    
	@Override
	public void onItemSelected(long id, BufferPayload gift) {
		if (GiftView.getLastSelectId(view) != id) {
			GiftView.setLastSelectId(view, id);
			GiftView.setCombo(view, 0);
			view.mContinuousView.setVisibility(View.GONE);
			view.mBtnSend.setVisibility(View.VISIBLE);
			if (GiftView.getTimer(view) != null) {
				GiftView.getTimer(view).cancel();
			}
		}

		GiftView.showTitleDesc(view, gift);

	}

}
