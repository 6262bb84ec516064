/*
 * Shows the user's red packets in two tabs, both backed by MyRedPacketFragment and told apart only
 * by their tags "notUsed" and "used". onCreate calls initViews before initData, because initData
 * writes the title into the view that initViews looks up. A RedPacketPageListener built on this
 * activity receives tab changes.
 */
package com.torrizo.shop.live.activity.wode;

import android.os.Bundle;
import android.widget.TextView;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseSlidingTabActivity;

import app.live.gift.RedPacketPageListener;

/**
 * 我的-红包列表界面
 * 
 * @ClassName: WodeRedPacketActivity
 */
public class WodeRedPacketActivity extends BaseSlidingTabActivity {
    private TextView tabTitleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initData();
    }

    @Override
    public Class[] registerModelTypes() {
        // The same fragment class is listed twice, so the page tags in getPageTags are what tell
        // the two lists apart.
        return new Class[]{MyRedPacketFragment.class, MyRedPacketFragment.class};
    }

    @Override
    public String[] getPageTitles() {
        return new String[]{getString(R.string.red_packet_tab_usage), getString(R.string.red_packet_tab_overdue)};
    }

    @Override
    public String[] getPageTags() {
        return new String[]{"notUsed", "used"};
    }

    @Override
    public float[] getPageWeights() {
        return new float[]{1, 1};
    }

    @Override
    protected void initViews() {
        titleCenter = (TextView) findViewById(R.id.title_btn_center);
        // Only the first page's tab title view is kept.
        tabTitleView = (TextView) getPageView(0).findViewById(R.id.tab_title_tv);
    }

    @Override
    protected void initData() {
        titleCenter.setText(getString(R.string.shop_my_redpk));

        setPageChangeListener(new RedPacketPageListener(this));
    }

}
