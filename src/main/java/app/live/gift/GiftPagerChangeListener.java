/*
 * Pager listener that keeps the page-indicator dots in step with the visible gift page. Only page
 * selection is handled, and scroll events are ignored.
 */
package app.live.gift;

import android.support.v4.view.ViewPager;

import com.torrizo.shop.live.gift.GiftPager;

public class GiftPagerChangeListener implements
		ViewPager.OnPageChangeListener {
    final GiftPager pager;

    
    public GiftPagerChangeListener(GiftPager pager) {
		this.pager = pager;
	}
    
    @Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// position is the zero-based index of the newly selected page.
		GiftPager.getDotsView(pager).dotSelect(position);
	}

}
