/*
 * Saves a tracking event through BuriedReporter when the red packet pager settles on a page. Pages
 * 0 and 1 each send their own event id, other pages send nothing, and the scroll callbacks are
 * left empty.
 */
package app.live.gift;

import android.support.v4.view.ViewPager;

import com.torrizo.shop.live.activity.wode.WodeRedPacketActivity;

public class RedPacketPageListener implements ViewPager.OnPageChangeListener {

    WodeRedPacketActivity activity;

    public RedPacketPageListener(WodeRedPacketActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            BuriedReporter.saveBuried(20032L);
        } else if (position == 1) {
            BuriedReporter.saveBuried(20033L);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
