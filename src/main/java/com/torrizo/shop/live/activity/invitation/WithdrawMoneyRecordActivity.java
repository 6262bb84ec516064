/*
 * Shows the user's paged list of money records, with plus and minus amounts, inside a fragment
 * hosted by a plain activity. The activity either creates the fragment or takes back the one saved
 * in its state under a single key, then places it in record_container. The fragment asks
 * incomeDetailListUrl for one page of pageSize records at a time, passing itself to
 * WithdrawRecordCallback. The static helpers read and advance pageIndex and hand rows to
 * refreshData, and bindItemView then draws each row according to its type.
 */
package com.torrizo.shop.live.activity.invitation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.torrizo.ark.ui.PullFragment;
import com.torrizo.ark.ui.PullListFragment;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.http.HttpUtil;
import com.torrizo.shop.live.paramater.DetailListItem;
import com.torrizo.shop.live.view.RoundImageView;

import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.List;

import app.live.gift.ImageLoader;
import app.live.gift.WithdrawRecordCallback;

public class WithdrawMoneyRecordActivity extends BaseActivity implements View.OnClickListener {

    private WithdrawMoneyRecordFragment recordFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_withdraw_money_record);
        initViews();
        initData();
        setupFragment(savedInstanceState);
    }

    private void setupFragment(Bundle savedInstanceState) {
        // After a restart, the fragment stored in onSaveInstanceState is fetched back so the list
        // is reused rather than recreated; the key string here and in onSaveInstanceState must
        // match.
        if (savedInstanceState != null) {
            recordFragment = (WithdrawMoneyRecordFragment) getSupportFragmentManager()
                    .getFragment(savedInstanceState,
                            "WithdrawMoneyRecordFragment");
        }
        if (recordFragment == null) {
            recordFragment = new WithdrawMoneyRecordFragment();
        }
        // replace puts this single instance in record_container whether it is new or restored.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.record_container, recordFragment).commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (recordFragment != null) {
            getSupportFragmentManager().putFragment(outState,
                    "WithdrawMoneyRecordFragment", recordFragment);
        }
    }

    @Override
    protected void initViews() {
        titleCenter = (TextView) findViewById(R.id.title_btn_center);
    }

    @Override
    protected void initData() {
        titleCenter.setText(getString(R.string.wode_withdraw_money_record_title));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_btn_left_layout:
                finish();
                break;
        }
    }

    public static class WithdrawMoneyRecordFragment extends PullListFragment<DetailListItem> {

        /**
         * Pages are numbered from 1, and each request asks for 15 rows of page pageIndex.
         */
        private int pageSize = 15;
        private int pageIndex = 1;

        @Override
        public int getLayoutId() {
            return R.layout.pull_list_fragment;
        }

        @Override
        public void initView(View view) {

        }

        @Override
        protected int[] getLayoutIds() {
            return new int[]{R.layout.item_withdraw_money_record};
        }

        @Override
        protected void bindItemView(View view, DetailListItem item, int pos) {
            RoundImageView iconImage = (RoundImageView) view.findViewById(R.id.record_icon);
            TextView nameView = (TextView) view.findViewById(R.id.record_title);
            TextView timeView = (TextView) view.findViewById(R.id.record_time);
            TextView moneyView = (TextView) view.findViewById(R.id.record_money);
            nameView.setText(item.getNickname());
            // getTime is turned into a Long and formatted as epoch milliseconds, since
            // SimpleDateFormat.format accepts a Number as a millisecond count; the pattern uses
            // the device's default time zone.
            timeView.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Long.valueOf(item.getTime())));
            // Type 0 rows show the item's avatar and an orange amount prefixed by a plus sign, so
            // amount 12.5 shows as + 12.5; every other type shows the fixed withdraw icon and a
            // black amount prefixed by a minus sign.
            if (item.getType() == 0) {
                ImageLoader.getInstance().displayImage(item.getAvatar(), iconImage);
                moneyView.setTextColor(getResources().getColor(R.color.withdraw_money_orange));
                moneyView.setText("+ " + item.getAmount_money());
            } else {
                iconImage.setImageResource(R.drawable.withdraw_money_icon);
                moneyView.setTextColor(getResources().getColor(R.color.withdraw_money_black));
                moneyView.setText("- " + item.getAmount_money());
            }
        }

        @Override
        protected View createEmptyView() {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_withdraw_money_record_empty, null);
            return view;
        }

        @Override
        protected void loadData(PullFragment.RefreshType refreshType) {
            // A full refresh restarts from page 1; any other refresh type keeps the current
            // pageIndex, so loading more relies on it having been advanced with nextPageIndex.
            if (PullFragment.RefreshType.ReplaceAll == refreshType) {
                pageIndex = 1;
            }
            requestRecords();
        }

        @Override
        protected void onItemClicked(DetailListItem item) {

        }

        private void requestRecords() {
            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
            params.put("user_id", String.valueOf(MyApplication.userID));
            params.put("pageIndex", String.valueOf(pageIndex));
            params.put("pageSize", String.valueOf(pageSize));
            HttpUtil.postSigned("WithdrawMoneyRecordActivity", HttpUtil.incomeDetailListUrl, params, new WithdrawRecordCallback(this));
        }

        // 供网络回调访问的方法
        public static int getPageIndex(WithdrawMoneyRecordFragment fragment) {
            return fragment.pageIndex;
        }

        /**
         * addListItems, appendListItems and setListItems all make the same one-argument
         * refreshData call, and the three WithRefresh variants all pass the refresh type through;
         * only the names differ.
         */
        public static void addListItems(WithdrawMoneyRecordFragment fragment, List datas) {
            fragment.refreshData(datas);
        }

        public static void addListItemsWithRefresh(WithdrawMoneyRecordFragment fragment, List list, PullFragment.RefreshType refreshType) {
            fragment.refreshData(list, refreshType);
        }

        public static int nextPageIndex(WithdrawMoneyRecordFragment fragment) {
            // Post-increment returns the index in use and then advances it, so with pageIndex 1 it
            // returns 1 and leaves 2.
            return fragment.pageIndex++;
        }

        public static void appendListItems(WithdrawMoneyRecordFragment fragment, List datas) {
            fragment.refreshData(datas);
        }

        public static void appendListItemsWithRefresh(WithdrawMoneyRecordFragment fragment, List list, PullFragment.RefreshType refreshType) {
            fragment.refreshData(list, refreshType);
        }

        public static int getPageSize(WithdrawMoneyRecordFragment fragment) {
            return fragment.pageSize;
        }

        public static void setListItems(WithdrawMoneyRecordFragment fragment, List datas) {
            fragment.refreshData(datas);
        }

        public static void setListItemsWithRefresh(WithdrawMoneyRecordFragment fragment, List list, PullFragment.RefreshType refreshType) {
            fragment.refreshData(list, refreshType);
        }
    }
}
