/*
 * Lets a host pick one product when starting a live stream. The activity places LiveShopFragment
 * in R.id.all_container. The fragment loads the host's goods from the server and returns the
 * tapped item to the caller as a RESULT_OK Intent. The fragment instance survives recreation: it
 * is saved under "liveShopFragment" in onSaveInstanceState and looked up under the same key in
 * onCreate.
 */
package com.torrizo.shop.live.activity.live;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torrizo.ark.ui.PullFragment;
import com.torrizo.ark.ui.PullListFragment;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.http.HttpUtil;
import com.torrizo.shop.live.paramater.AnchorGood;

import java.util.LinkedHashMap;
import java.util.List;

import app.live.gift.AnchorGoodsCallback;

/**
 * 在开始直播时，显示的商品列表
 */
public class LiveShopActivity extends BaseActivity implements View.OnClickListener {

    private LiveShopFragment shopFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_shop_fragment_all);
        initViews();

        initData();
        // After recreation the saved fragment is reused, and a new one is built only if none comes
        // back.
        if (savedInstanceState != null) {
            shopFragment = (LiveShopFragment) getSupportFragmentManager().getFragment(savedInstanceState, "liveShopFragment");
        }
        if (shopFragment == null) {
            shopFragment = new LiveShopFragment();

        }
        // replace swaps out any fragment already in the container, so a restored instance is not
        // shown twice.
        getSupportFragmentManager().beginTransaction().replace(R.id.all_container, shopFragment).commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // The key must match the one used in onCreate, or the restored fragment is lost and a
            // new one is created.
            getSupportFragmentManager().putFragment(outState, "liveShopFragment", shopFragment);
        }
    }


    @Override
    protected void initViews() {
        titleCenter = (TextView) findViewById(R.id.title_btn_center);

    }

    @Override
    protected void initData() {
        titleCenter.setText(getText(R.string.live_shop_dx));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.title_btn_left_layout:
                finish();
                break;

        }
    }

    /**
     * Pull list of AnchorGood.AnchorGoods, each row showing one goods name.
     */
    public static class LiveShopFragment extends PullListFragment<AnchorGood.AnchorGoods> {



        @Override
        public int getLayoutId() {
            return R.layout.pull_list_fragment;

        }

        @Override
        public void initView(View mainView) {

        }

        @Override
        protected void onItemClicked(AnchorGood.AnchorGoods item) {
            // The goods name, id, limited flag and limited count go back to the caller as the
            // result extras.
            Intent i = new Intent();
            i.setClass(getActivity(), StartLiveActivity.class);
            i.putExtra("liveShopName", item.getGoods_name()); // 商品名称
            i.putExtra("liveShopId",item.getGoods_id()); // 商品ID
            i.putExtra("is_limited",item.getIs_limited()); // 是否限量
            i.putExtra("limited_num",item.getLimited_num()); // 限量数值
            // Sets the result before finishing so the calling screen receives the chosen goods.
            getActivity().setResult(Activity.RESULT_OK, i);
            getActivity().finish();

        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // This text is set once the view exists and is used when the list is empty.
            setEmptyText(R.string.live_shop_null);
        }

        @Override
        protected void loadData(PullFragment.RefreshType refreshType) {
            // Every refresh type triggers the same full fetch, with no paging arguments.
            fetchAnchorGoods();
        }

        @Override
        protected void bindItemView(View view, final AnchorGood.AnchorGoods item, int position) {

            TextView name = (TextView) view.findViewById(R.id.live_shop_name);
            // The name is shown with a leading "#", for example "Tea" shows as "#Tea".
            name.setText("#" + item.getGoods_name());
        }

        @Override
        protected int[] getLayoutIds() {
            return new int[] { R.layout.activity_live_shop};
        }

        private void fetchAnchorGoods() {
            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
            // The only parameter is the current user's id as anchor_id; the signed POST result
            // goes to AnchorGoodsCallback, which holds this fragment.
            params.put("anchor_id", String.valueOf(BaseActivity.userPrefs.getUserId()));

            HttpUtil.postSigned("findAnchorGoods", HttpUtil.anchorGoodsUrl,
                    params, new AnchorGoodsCallback(this));

        }

        /**
         * This helper and the two below all forward to refreshData with the caller's refresh type;
         * they differ only in name.
         */
        public static void refreshList(LiveShopFragment fragment, List data,
                                       PullFragment.RefreshType refreshType) {
            fragment.refreshData(data, refreshType);

        }

        public static void loadMoreList(LiveShopFragment fragment, List moreData,
                                        PullFragment.RefreshType refreshType) {
            fragment.refreshData(moreData, refreshType);

        }

        public static void updateList(LiveShopFragment fragment, List data,
                                      PullFragment.RefreshType refreshType) {
            fragment.refreshData(data, refreshType);

        }


    }
}
