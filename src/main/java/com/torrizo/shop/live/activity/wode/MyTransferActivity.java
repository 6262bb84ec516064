/*
 * Shows the user's gift order items in a pull-to-refresh list with a check box on each row, so
 * several can be picked for transfer. The activity restores or creates MyTransferChooseFragment
 * and puts it into all_container. The fragment requests pages with a signed POST and hands the
 * reply to ChooseFragmentCallback. The selection state (selectedIds, selectedItems, allChecked,
 * pageIndex) lives in the fragment, and the external listener classes read and change it through
 * the public accessors. A ReplaceAll load resets paging and selection before it requests, and a
 * KaMiChooseActivity result closes the activity with WoDeAddressActivity.resultCode.
 */
package com.torrizo.shop.live.activity.wode;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.torrizo.ark.ui.PullFragment;
import com.torrizo.ark.ui.PullListFragment;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.activity.shop.KaMiChooseActivity;
import com.torrizo.shop.live.http.HttpUtil;
import com.torrizo.shop.live.paramater.LuckyRes;
import com.torrizo.shop.live.view.RoundImageView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.live.gift.ChooseAllCheckListener;
import app.live.gift.ChooseFragmentCallback;
import app.live.gift.ChooseItemCheckListener;
import app.live.gift.ChooseRowClickListener;
import app.live.gift.DisplayOptions;
import app.live.gift.GenericListAdapter;
import app.live.gift.ImageLoader;
import app.live.gift.ImageLoaderHelper;
import app.live.gift.TransferClickListener;

/**
 * 转让礼物
 */
public class MyTransferActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Held in a field so onSaveInstanceState can store this same instance under "announceFragment"
     * and onCreate can get it back after recreation.
     */
    private MyTransferChooseFragment chooseFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_fragment_all);

        initViews();
        initData();

        // After recreation the fragment manager still owns the old fragment, so fetching it under
        // the saved key avoids building a second, empty one.
        if (savedInstanceState != null) {
            chooseFragment = (MyTransferChooseFragment) getSupportFragmentManager().getFragment(savedInstanceState,
                    "announceFragment");
        }
        if (chooseFragment == null) {
            chooseFragment = new MyTransferChooseFragment();
        }
        // replace swaps out whatever sits in all_container, so a restored instance is simply put
        // back rather than stacked on a copy.
        getSupportFragmentManager().beginTransaction().replace(R.id.all_container, chooseFragment).commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the fragment only once onCreate has assigned it.
        if (chooseFragment != null) {
            getSupportFragmentManager().putFragment(outState, "announceFragment", chooseFragment);
        }
    }

    @Override
    protected void initViews() {
        titleCenter = (TextView) findViewById(R.id.title_btn_center);
    }

    @Override
    protected void initData() {
        titleCenter.setText(getText(R.string.gift_transfer));
    }

    @Override
    public void onClick(View v) {
        // Only the left title button is handled, by closing the screen; any other id does nothing.
        switch (v.getId()) {
            case R.id.title_btn_left_layout:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other result code from a started activity is ignored and the screen stays open; on
        // this code the activity reports WoDeAddressActivity.resultCode to its own caller and
        // closes, so the result moves one screen further back.
        if (resultCode == KaMiChooseActivity.resultCode) {
            setResult(WoDeAddressActivity.resultCode);
            finish();
        }
    }

    public static class MyTransferChooseFragment extends PullListFragment<LuckyRes.LuckyOrderPageBean.ItemsBean> {

        public ListView listView;

        /**
         * Read from MyApplication in onViewCreated and sent as the "userId" parameter in every
         * page request.
         */
        private long userId;
        /**
         * Changed only through setAllChecked; the fragment itself never reads it.
         */
        private boolean allChecked;

        private DisplayOptions imageOptions;
        private ImageLoader imageLoader;

        private CheckBox checkAll;
        private TextView chooseNumText;
        private TextView gotoTransferText;

        /**
         * pageSize is fixed at 15, and pageIndex is 1-based: ReplaceAll sets it back to 1, and
         * only nextPageIndex moves it forward.
         */
        private int pageSize = 15;
        private int pageIndex = 1;

        /**
         * selectedIds and selectedItems are kept side by side: bindItemView checks only the ids,
         * and ReplaceAll clears both together. The getters return these same lists, so the
         * listeners change the selection in place.
         */
        private ArrayList<Long> selectedIds = new ArrayList<Long>();
        private ArrayList<LuckyRes.LuckyOrderPageBean.ItemsBean> selectedItems = new ArrayList<LuckyRes.LuckyOrderPageBean.ItemsBean>();

        /**
         * Accessors for the check listeners, TransferClickListener and ChooseFragmentCallback.
         */
        public GenericListAdapter<LuckyRes.LuckyOrderPageBean.ItemsBean> getListAdapter() {
            return getAdapter();
        }

        /**
         * Redraws the rows so their check boxes follow the current selection.
         */
        public void refreshSubmitState() {
            getAdapter().notifyDataSetChanged();
        }

        /**
         * Returns its argument, so a caller can store the flag and use it in one expression.
         */
        public boolean setAllChecked(boolean allChecked) {
            this.allChecked = allChecked;
            return allChecked;
        }

        public boolean isAllChecked() {
            return allChecked;
        }

        public ArrayList<Long> getSelectedIds() {
            return selectedIds;
        }

        public ArrayList<LuckyRes.LuckyOrderPageBean.ItemsBean> getSelectedItems() {
            return selectedItems;
        }

        public TextView getChooseNumText() {
            return chooseNumText;
        }

        public TextView getGotoTransferText() {
            return gotoTransferText;
        }

        public CheckBox getCheckAll() {
            return checkAll;
        }

        public int getPageIndex() {
            return pageIndex;
        }

        public int getPageSize() {
            return pageSize;
        }

        // Returns the current page index, then advances it.
        public int nextPageIndex() {
            // Post-increment: when pageIndex is 3, the call returns 3 and leaves 4 for the next
            // request.
            return pageIndex++;
        }

        @Override
        public int getLayoutId() {
            return R.layout.pull_list_fragment_my_transfer;

        }

        @Override
        public void initView(View view) {

        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // loadData also uses checkAll and chooseNumText on ReplaceAll, so those views must be
            // found here before the first full load runs.
            this.userId = MyApplication.getUserID();

            imageOptions = ImageLoaderHelper.createDisplayOptions(true, R.drawable.shop_home_default);
            imageLoader = ImageLoader.getInstance();

            // refreshable comes from PullListFragment; the inner ListView is exposed through the
            // public listView field.
            listView = refreshable.getRefreshableView();

            checkAll = (CheckBox) view.findViewById(R.id.cb_all_in);
            chooseNumText = (TextView) view.findViewById(R.id.tv_choose_num);
            gotoTransferText = (TextView) view.findViewById(R.id.tv_goto_transfer);

            // Set default text.
            chooseNumText.setText(String.format(MyApplication.gContext.getString(R.string.gift_transfer_num), 0));

            // Both listeners get this fragment, which lets them reach the selection lists and
            // views through the accessors above.
            checkAll.setOnCheckedChangeListener(new ChooseAllCheckListener(this));
            gotoTransferText.setOnClickListener(new TransferClickListener(this));
        }

        public class ItemViewHolder {
            RoundImageView goodsImage;
            TextView goodsName, goodsTurn, participateIn, luckyNumber, ycyText;
            public CheckBox choseCheck;

            ItemViewHolder() {
            }
        }

        @Override
        protected int[] getLayoutIds() {
            return new int[]{ R.layout.item_my_transfer_chose };
        }

        @Override
        protected void bindItemView(View view, LuckyRes.LuckyOrderPageBean.ItemsBean itemsBean, int position) {

            ItemViewHolder vHolder;
            // A row view with no tag has its child views looked up; a tagged view reuses the
            // holder stored in its tag.
            if (view.getTag() == null) {
                vHolder = new ItemViewHolder();
                vHolder.goodsImage = (RoundImageView) view.findViewById(R.id.riv_goods_image);
                vHolder.goodsName = (TextView) view.findViewById(R.id.tv_goods_name);
                vHolder.goodsTurn = (TextView) view.findViewById(R.id.tv_goods_turn);
                vHolder.luckyNumber = (TextView) view.findViewById(R.id.tv_lucky_number);
                vHolder.participateIn = (TextView) view.findViewById(R.id.tv_participate_in);
                vHolder.ycyText = (TextView) view.findViewById(R.id.my_ycy);

                vHolder.choseCheck = (CheckBox) view.findViewById(R.id.cb_chose);
            }
            else {
                vHolder = (ItemViewHolder) view.getTag();
            }

            // set item
            ImageLoaderHelper.displayImage(imageLoader, itemsBean.getGoodsImg(),
                    vHolder.goodsImage, imageOptions);
            vHolder.goodsName.setText(itemsBean.getGoodsName());
            vHolder.goodsTurn.setText(String.valueOf(itemsBean.getOrderId()));
            // The quantity is followed by a string resource's text; a quantity of 5 gives "5" with
            // that text after it.
            vHolder.participateIn.setText(String.valueOf(itemsBean.getUserQuantity())+getText(R.string.mbq_goods_play_time_two));
            vHolder.luckyNumber.setText(itemsBean.getLuckyNo());
            vHolder.ycyText.setText(R.string.participate_in_other);

            // set check box
            vHolder.choseCheck.setOnCheckedChangeListener(null);
            // The listener was removed just above, so setting the state of a recycled row does not
            // fire the last row's ChooseItemCheckListener and change the selection. The box is
            // checked only when this item's id is in selectedIds.
            if (selectedIds.contains(itemsBean.getId())) {
                vHolder.choseCheck.setChecked(true);
            }
            else {
                vHolder.choseCheck.setChecked(false);
            }
            // The new listener is attached only after the state is set, and it is bound to this
            // row's item.
            vHolder.choseCheck.setOnCheckedChangeListener(new ChooseItemCheckListener(this, itemsBean));
            // The row click handler gets the holder, which gives it access to this row's check
            // box.
            view.setOnClickListener(new ChooseRowClickListener(this, vHolder));
        }

        @Override
        protected void onItemClicked(LuckyRes.LuckyOrderPageBean.ItemsBean itemsBean) {
            // nothing item click
        }

        @Override
        protected void loadData(PullFragment.RefreshType refreshType) {
            // Any other refresh type keeps pageIndex as it is, so the page requested depends on
            // earlier nextPageIndex calls.
            if (refreshType == PullFragment.RefreshType.ReplaceAll) {
                pageIndex = 1;

                // reset related variant.
                selectedIds.clear();
                selectedItems.clear();
                // If the box was checked, unchecking it notifies the ChooseAllCheckListener set in
                // onViewCreated.
                checkAll.setChecked(false);

                // Default text with 0
                chooseNumText.setText(String.format(MyApplication.gContext.getString(R.string.gift_transfer_num), 0));
            }
            requestList();
        }

        private void requestList() {
            // LinkedHashMap keeps the parameters in insertion order when they are sent.
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("userId", String.valueOf(userId));
            params.put("type", "2");
            params.put("pageIndex", String.valueOf(pageIndex));
            params.put("pageSize", String.valueOf(pageSize));

            // The first argument is a tag string. ChooseFragmentCallback receives this fragment
            // and handles the reply.
            HttpUtil.postSigned("MyTransferActivity", HttpUtil.luckyOrderByGainerOrTypeUrl, params,
                    new ChooseFragmentCallback(this));
        }
    }

}
