/*
 * Grid click handler that asks the adapter to select the tapped position. Only when the adapter
 * reports a change does it pass the row id and that position's gift to the grid's item-selected
 * listener, if one is set.
 */
package app.live.gift;

import android.view.View;
import android.widget.AdapterView;

import com.torrizo.shop.live.gift.GiftGirdView;

public class GiftGridItemClickListener implements
		AdapterView.OnItemClickListener {
    final GiftGirdView gridView;
    
    public GiftGridItemClickListener(GiftGirdView gridView) {
    	this.gridView = gridView;
	}
    
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		GiftGirdView.GiftAdapter adapter = (GiftGirdView.GiftAdapter) gridView.getAdapter();
		// A false return skips the notification, so a click that the adapter does not accept as a
		// new selection reaches no listener.
		if (adapter.setSelectedPosition(position)) {
			if (GiftGirdView.getOnItemSelectedListener(gridView) != null) {
				GiftGirdView.getOnItemSelectedListener(gridView).onItemSelected(id,
						adapter.getGift(position));
			}
		}
	}
}
