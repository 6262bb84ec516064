/*
 * Hosts two sliding tabs, income and spending, through BaseSlidingTabActivity. The fragment
 * classes, titles, weights and tags are parallel arrays matched by position, so all four must keep
 * the same order and length. It also holds the scroll threshold that WoDeSpendingFragment reads.
 */
package com.torrizo.shop.live.activity.wode;

import android.os.Bundle;
import android.widget.TextView;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseSlidingTabActivity;

/**
 * @desc 我的账单页面：收入、消费
 */
public class WodeBillActivity extends BaseSlidingTabActivity {

    /**
     * The last-visible row position at which WoDeSpendingFragment shows its all-shown tip. It is
     * static and not final, so changing it affects every fragment instance.
     */
    public static int scrollThreshold = 150;

    private TextView tabTitleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();
        initData();
    }

    @Override
    public Class[] registerModelTypes() {

        return new Class[]{
                WoDeIncomeFragment.class,
                WoDeSpendingFragment.class
        };
    }

    @Override
    public String[] getPageTitles() {
        return new String[]{
                getString(R.string.wode_bill_gold_income),
                getString(R.string.wode_bill_gold_spending)
        };
    }

    @Override
    public float[] getPageWeights() {
        // Equal weights give both tabs the same share.
        return new float[]{
                1f,
                1f
        };
    }

    @Override
    public String[] getPageTags() {
        return new String[]{
                "notUsed",
                "used"
        };
    }

    @Override
    protected void initViews() {
        titleCenter = (TextView) findViewById(R.id.title_btn_center);

        tabTitleView = (TextView) getPageView(0).findViewById(R.id.tab_title_tv);
    }

    @Override
    protected void initData() {
        titleCenter.setText(getString(R.string.wode_bill_title));
    }

}
