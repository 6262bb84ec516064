/*
 * Connects the ViewPager's callbacks to the banner: a selected pager position is mapped to an
 * index into the banner's beans, and that one index drives both the dot indicator and the banner's
 * own page listener.
 */
package app.live.gift;

import android.support.v4.view.ViewPager;

import com.torrizo.shop.live.view.banner.BannerView;

/**
 * Follows the banner's pager: marks the dot of the image shown, reports it, and after a swipe
 * restarts the auto-scroll timer of an auto-scrolling banner.
 */
public class PageChangeListener implements ViewPager.OnPageChangeListener {
    final BannerView view;

    public PageChangeListener(BannerView view) {
        this.view = view;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The raw pager position goes through getRealPosition with the bean count, so the dots and
        // the listener receive the mapped index rather than the pager's own position.
        int index = BannerView.getRealPosition(view, position, BannerView.getBeans(view).size());
        BannerView.getDots(view).dotSelect(index);
        if (BannerView.getPageChangedListener(view) != null) {
            BannerView.getPageChangedListener(view).onPageChanged(index);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Only the start of a user drag calls startAuto; settling and idle states are ignored, and
        // a banner whose isAuto is false is never restarted.
        if (state == ViewPager.SCROLL_STATE_DRAGGING && BannerView.isAuto(view)) {
            view.startAuto();
        }
    }
}
