/*
 * Builds a tabbed screen from a pager whose pages and tab labels come from four abstract methods
 * that subclasses supply. onCreate sets the layout from getContentLayoutId before initViews2 runs,
 * because the view lookups need that layout in place. initViews2 then wires the pager to a
 * TabPagerAdapter and the tab strip to the pager. Umeng analytics is told of every resume and
 * pause, and Back sends the user to the home screen instead of closing the activity.
 */
package com.torrizo.shop.live.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.umeng.analytics.MobclickAgent;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.view.BasePagerSlidingTabStrip;
import com.torrizo.shop.live.view.banner.BaseViewPager;

import app.live.gift.TabPagerAdapter;

public abstract class TabBaseSlidingActivity extends BaseActivity
{
    
    /**
     * Starts hidden in initViews2; it is public so code outside this class can fill it and make it
     * visible.
     */
    public FrameLayout extraContainer;

    private BasePagerSlidingTabStrip tabStrip;

    private BaseViewPager viewPager;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(getContentLayoutId());
        initViews2();
    }

    /**
     * Layout holding the tabs, pager and extra_container; BaseSlidingTabActivity adds a title bar.
     */
    protected int getContentLayoutId() {
        // An overriding layout must still hold views with ids tabs, pager and extra_container of
        // the cast types, since initViews2 looks them up and uses them directly.
        return R.layout.activity_base_tab_sliding;
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        MobclickAgent.onResume(this);
    }
    
    @Override
    protected void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    //子类重写本方法，注册页面
    public abstract Class[] registerModelTypes();

    /**
     * These four are read once, from initViews2 during onCreate, so a subclass must be able to
     * answer before its own onCreate continues past super.onCreate.
     */
    public abstract String[] getPageTitles();

    public abstract float[] getPageWeights();

    public abstract String[] getPageTags();

    public void selectPage(int pageIndex)
    {
        viewPager.setCurrentItem(pageIndex, true);
    }

    private void initViews2()
    {
        tabStrip = (BasePagerSlidingTabStrip) findViewById(R.id.tabs);
        viewPager = (BaseViewPager) findViewById(R.id.pager);

        extraContainer = (FrameLayout) findViewById(R.id.extra_container);
        extraContainer.setVisibility(View.GONE);

        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), this, registerModelTypes(), getPageTitles(), getPageWeights(), getPageTags()));
        // A limit equal to the page count keeps every page's view alive, so switching tabs does
        // not recreate a page.
        viewPager.setOffscreenPageLimit(viewPager.getAdapter().getCount());
        tabStrip.setViewPager(viewPager);
    }
    
    @Override
    public void onBackPressed()
    {
        // Instead of finishing, the activity flags appHelper and then launches the home screen as
        // a new task, leaving this activity in place behind it.
        appHelper.setRunBack(true);
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_HOME);
        this.startActivity(intent);
    }

}
