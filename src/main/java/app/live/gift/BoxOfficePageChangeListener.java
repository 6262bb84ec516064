/*
 * Keeps the activity's adapter and tab strip in step with the ViewPager. On each page selection it
 * marks the new index as selected, clears the activity's loaded flag and redraws the tabs. On the
 * first visit to a page it also tells that page's fragment that its visibility changed. Scroll
 * callbacks are ignored.
 */
package app.live.gift;

import android.support.v4.view.ViewPager;

import com.torrizo.shop.live.activity.wode.MyBoxcofficeActivity;

public class BoxOfficePageChangeListener implements ViewPager.OnPageChangeListener {
    final MyBoxcofficeActivity activity;

    public BoxOfficePageChangeListener(MyBoxcofficeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        MyBoxcofficeActivity.getAdapter(this.activity).setSelectedIndex(position);
        MyBoxcofficeActivity.setLoaded(this.activity, false);
        // The page-loaded map records visits, so onHiddenChanged(true) fires only the first time a
        // position is selected, and later selections of that page skip it.
        if (!MyBoxcofficeActivity.getPageLoaded(this.activity).get(position)) {
            MyBoxcofficeActivity.getAdapter(this.activity).getItem(position).onHiddenChanged(true);
            MyBoxcofficeActivity.getPageLoaded(this.activity).put(position, true);
        }
        MyBoxcofficeActivity.getTabs(this.activity).notifyDataSetChanged();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
