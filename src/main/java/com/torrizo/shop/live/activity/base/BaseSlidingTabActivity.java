/*
 * Adds a title bar to the sliding tab pages of TabBaseSlidingActivity and supplies their content
 * layout. It exposes the pages to subclasses: the tab view and the fragment at an index are read
 * back from the pager's TabPagerAdapter, and page-change events are routed through the tab strip.
 * The left title button and Back both finish the screen.
 */
package com.torrizo.shop.live.activity.base;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.os.Bundle;
import android.view.View;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.view.BasePagerSlidingTabStrip;

import app.live.gift.TabPagerAdapter;

/**
 * A stand-alone screen of sliding tab pages: TabBaseSlidingActivity's pages under a title bar
 * whose left button, like Back, closes the screen.
 */
public abstract class BaseSlidingTabActivity extends TabBaseSlidingActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.title_btn_left_layout).setOnClickListener(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_base_sliding_tab;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_btn_left_layout) {
            finish();
        }
    }

    /**
     * Unlike a tab page, this screen closes on Back.
     */
    @Override
    public void onBackPressed() {
        // No call to super, so nothing the parent does on Back runs here.
        finish();
    }

    /**
     * The tab strip view of the page at index.
     */
    public View getPageView(int index) {
        return getPagerAdapter().getTabView(index);
    }

    /**
     * The fragment of the page at index.
     */
    public Fragment getPageFragment(int index) {
        return getPagerAdapter().getItem(index);
    }

    /**
     * The tab strip drives the pager, so page changes are reported through the strip.
     */
    public void setPageChangeListener(ViewPager.OnPageChangeListener listener) {
        ((BasePagerSlidingTabStrip) findViewById(R.id.tabs)).setOnPageChangeListener(listener);
    }

    private TabPagerAdapter getPagerAdapter() {
        // Read from the views on each call rather than kept, so it always reflects the pager's
        // current adapter. The cast holds only if a TabPagerAdapter was set on the pager.
        return (TabPagerAdapter) ((ViewPager) findViewById(R.id.pager)).getAdapter();
    }
}
