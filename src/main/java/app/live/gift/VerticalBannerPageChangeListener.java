/*
 * Connects a ViewPager's page events to a VerticalBannerView. On each selected page, the pager
 * position is turned into an index among the banner's images through getWrappedIndex, using the
 * current image count, and is passed to the page-changed listener if one is set. When the user
 * starts dragging a banner whose auto-scroll is on, startAuto is called again; settling and idle
 * states do nothing.
 */
package app.live.gift;

import android.support.v4.view.ViewPager;

import com.torrizo.shop.live.view.verticalviewpager.VerticalBannerView;

/**
 * Reports the image the vertical banner shows, and after a swipe restarts the auto-scroll timer
 * of an auto-scrolling banner.
 */
public class VerticalBannerPageChangeListener implements ViewPager.OnPageChangeListener {
    final VerticalBannerView banner;

    public VerticalBannerPageChangeListener(VerticalBannerView banner) {
        this.banner = banner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        int index = VerticalBannerView.getWrappedIndex(banner, position, VerticalBannerView.getBeans(banner).size());
        if (VerticalBannerView.getPageChangedListener(banner) != null) {
            VerticalBannerView.getPageChangedListener(banner).onPageChanged(index);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_DRAGGING && VerticalBannerView.isAuto(banner)) {
            banner.startAuto();
        }
    }
}
