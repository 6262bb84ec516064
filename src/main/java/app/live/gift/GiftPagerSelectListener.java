/*
 * Relays a grid's item selection to the pager's own listener, if one is set, and then makes that
 * id the pager's only selection.
 */
package app.live.gift;

import com.torrizo.shop.live.gift.GiftGirdView;
import com.torrizo.shop.live.gift.GiftPager;

public class GiftPagerSelectListener implements
		GiftGirdView.OnItemSelectedListener {
    final GiftPager pager;

    public GiftPagerSelectListener(GiftPager pager) {
    	this.pager = pager;
    }
    
	@Override
	public void onItemSelected(long id, BufferPayload gift) {
		if (GiftPager.getOnItemSelectedListener(pager) != null) {
			GiftPager.getOnItemSelectedListener(pager).onItemSelected(id, gift);
		}
		
		// Runs after the outer listener, so that callback sees the pager before its selection is
		// updated.
		pager.setUniqueSelection(id);
	}

}
