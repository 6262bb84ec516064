/*
 * Lets the user pick one of their own orders to publish to the circle. The activity registers with
 * EventDispatcher and closes itself when an UpdateReleaseRes with code 0 arrives. On start it
 * sends a signed publish-limit request whose callback gets this activity, and it stores the
 * ENTER_TAG extra in a static field. GoodSelectFragment pages through the user's orders with
 * signed requests, and GoodSelectCallback reads and advances the paging through the static
 * accessors. Clicking an order opens the release screen with the stored enter tag.
 */
package com.torrizo.shop.live.circleofmiao.activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrizo.ark.ui.PullFragment;
import com.torrizo.ark.ui.PullListFragment;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.circleofmiao.model.OrderPageBean.OrderPageItem;
import com.torrizo.shop.live.circleofmiao.model.UpdateReleaseRes;
import com.torrizo.shop.live.http.HttpUtil;

import java.util.List;

import app.live.gift.EventDispatcher;
import app.live.gift.GoodSelectCallback;
import app.live.gift.GoodSelectHelpClickListener;
import app.live.gift.ImageLoader;
import app.live.gift.IntentNavigator;
import app.live.gift.Md5Util;
import app.live.gift.PublishLimitCallback;

/**
 * 缪邦圈-商品选择界面
 * 
 * @ClassName: GoodSelectActivity
 */
public class GoodSelectActivity extends BaseActivity implements View.OnClickListener {
    private GoodSelectFragment goodSelectFragment;
    public TextView limitTimeView;
    /**
     * Static so the static nested fragment can read it in onItemClicked; the last
     * GoodSelectActivity created sets it for all instances.
     */
    public static int enterTag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_select);
        // Must stay paired with the unregister in onDestroy so the dispatcher does not keep a
        // finished activity.
        EventDispatcher.getInstance().register(this);
        // Defaults to 0 when the intent has no ENTER_TAG extra.
        enterTag = getIntent().getIntExtra("ENTER_TAG", 0);
        initViews();
        initData();
        // The fragment is set up after initData, so the publish-limit request is already sent by
        // then.
        setupFragment(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventDispatcher.getInstance().unregister(this);
    }

    private void setupFragment(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // The saved instance is looked up by the same key that onSaveInstanceState uses.
            goodSelectFragment = (GoodSelectFragment) getSupportFragmentManager().getFragment(savedInstanceState,
                    "mGoodSelectFragment");
        }

        if (goodSelectFragment == null) {
            goodSelectFragment = new GoodSelectFragment();
        }

        getSupportFragmentManager().beginTransaction().replace(R.id.goodsSelect_container, goodSelectFragment)
                .commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Guards putFragment against a null fragment if state is saved before setupFragment has
        // run.
        if (goodSelectFragment != null) {
            getSupportFragmentManager().putFragment(outState, "mGoodSelectFragment", goodSelectFragment);
        }
    }

    @Override
    protected void initViews() {
        titleCenter = (TextView) findViewById(R.id.title_btn_center);
        limitTimeView = (TextView) findViewById(R.id.goodsSelect_limit_time);
    }

    @Override
    protected void initData() {
        titleCenter.setText(getString(R.string.mbq_goods_select_title));
        requestPublishLimit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_btn_left_layout:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Receives UpdateReleaseRes events from EventDispatcher; only code 0 closes the picker, and
     * other codes leave it open.
     */
    public void onEventMainThread(UpdateReleaseRes res) {
        if (res != null && res.getCode() == 0) {
            finish();
        }
    }

    private void requestPublishLimit() {
        // 加密
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        //md5=md5（密钥+timestamp）
        String md5 = Md5Util.md5("SIGN_KEY_PLACEHOLDER" + timestamp);

        StringBuilder builder = new StringBuilder();
        // The timestamp and digest go out as query parameters, and the timestamp must be the same
        // string that was hashed.
        builder.append(HttpUtil.circlePublishedLimitUrl).append("?timestamp=").append(timestamp).append("&md5=")
               .append(md5);
        HttpUtil.postRequest(builder.toString(), new PublishLimitCallback(this));
    }

    public static class GoodSelectFragment extends PullListFragment<OrderPageItem> {
        /**
         * Six orders per request; pageIndex counts from 1.
         */
        private int pageSize = 6;
        private int pageIndex = 1;

        @Override
        protected int[] getLayoutIds() {
            return new int[]{R.layout.item_good_select};
        }

        @Override
        public int getLayoutId() {
            return R.layout.pull_list_fragment;
        }

        @Override
        public void initView(View view) {

        }

        @Override
        protected void bindItemView(View convertView, OrderPageItem info, int position) {
            ImageView goodImg = (ImageView) convertView.findViewById(R.id.iv_good_img);
            TextView goodName = (TextView) convertView.findViewById(R.id.tv_good_name);
            TextView playTime = (TextView) convertView.findViewById(R.id.tv_play_time);
            TextView playNum = (TextView) convertView.findViewById(R.id.tv_good_count);
            TextView luckyNum = (TextView) convertView.findViewById(R.id.tv_lucky_num);

            ImageLoader.getInstance().displayImage(info.getGoodsImg(), goodImg);
            goodName.setText(info.getGoodsName());
            // The order id is appended straight after the label string.
            playNum.setText(getString(R.string.mbq_goods_order) + info.getOrderId());
            playTime.setText(this.buildInfoText(info.getUserQuantity() + "", "playTime"));
            luckyNum.setText(this.buildInfoText(info.getLuckyNo() + "", "luckNum"));
        }

        /**
         * Builds a row of gray labels around a pink value. For "luckNum" the row is label then
         * number; for "playTime" it is label, number, second label, so "3" renders as gray label,
         * pink 3, gray suffix. Any other type returns an empty builder.
         */
        private SpannableStringBuilder buildInfoText(String str, String type) {
            SpannableStringBuilder mString = new SpannableStringBuilder();
            SpannableString mNum = new SpannableString(str);
            // SPAN_EXCLUSIVE_INCLUSIVE extends the color to text inserted at the span's end.
            mNum.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_pink)), 0, str.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            if ("luckNum".equals(type)) {
                mString.append(buildGrayText(getString(R.string.mbq_goods_lucky)));
                mString.append(mNum);
            } else if ("playTime".equals(type)) {
                mString.append(buildGrayText(getString(R.string.mbq_goods_play_time)));
                mString.append(mNum);
                mString.append(buildGrayText(getString(R.string.mbq_goods_play_time_two)));
            }
            return mString;
        }

        private SpannableString buildGrayText(String str) {
            ForegroundColorSpan mSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_huise_three));
            SpannableString mString = new SpannableString(str);
            mString.setSpan(mSpan, 0, str.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            return mString;
        }

        @Override
        protected void onItemClicked(OrderPageItem bean) {
            // Forwards the static enterTag from the activity together with the tapped order.
            IntentNavigator.startRelease(getContext(), bean, enterTag);
        }

        @Override
        protected View createEmptyView() {
            return createEmptyView4();
        }

        private View createEmptyView4() {
            // Inflated with no parent, so the root's layout parameters from the XML are not
            // applied.
            View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_miaobang_empty, null);
            TextView hint_empty4 = (TextView) emptyView.findViewById(R.id.tv_hint_empty);
            TextView hint_empty_action = (TextView) emptyView.findViewById(R.id.tv_fabu);
            TextView hint_reward_empty = (TextView) emptyView.findViewById(R.id.hint_reward);

            hint_empty4.setText(getContext().getText(R.string.miaobang_empty_none_success));
            hint_reward_empty.setVisibility(View.GONE);
            hint_empty_action.setVisibility(View.VISIBLE);
            hint_empty_action.setText(getContext().getText(R.string.miaobang_miaobang));
            hint_empty_action.setOnClickListener(new GoodSelectHelpClickListener(GoodSelectFragment.this));
            return emptyView;
        }

        @Override
        protected void loadData(PullFragment.RefreshType refreshType) {
            // Only ReplaceAll goes back to the first page; other refresh types keep the current
            // pageIndex, which the callback advances through nextPageIndex.
            if (PullFragment.RefreshType.ReplaceAll == refreshType) {
                pageIndex = 1;
            }
            requestGoods();
        }

        private void requestGoods() {
            // 加密
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            //md5=md5（密钥+userid+pageIndex+pageSize + timestamp）
            String md5 = Md5Util.md5("SIGN_KEY_PLACEHOLDER" + MyApplication.userID + pageIndex + pageSize + timestamp);
            // The query carries the same values that were signed, so the request must read them in
            // this same state.
            HttpUtil.postRequest(HttpUtil.pageFindCircleOrderUrl + "?userId=" + MyApplication.userID
                             + "&pageIndex=" + pageIndex + "&pageSize=" + pageSize + "&timestamp=" + timestamp + "&md5="
                             + md5, new GoodSelectCallback(this));
        }

        // Accessors used by the request callback
        public static int getPageIndex(GoodSelectFragment fragment) {
            // Static accessors let GoodSelectCallback read the paging state and deliver results
            // without touching the private fields directly.
            return fragment.pageIndex;
        }

        public static void refreshGoodsPage(GoodSelectFragment fragment, List<OrderPageItem> goods, PullFragment.RefreshType type) {
            // The four refreshGoods variants behave the same way, each forwarding to refreshData
            // with the given type.
            fragment.refreshData(goods, type);
        }

        public static void refreshGoodsAll(GoodSelectFragment fragment, List<OrderPageItem> goods, PullFragment.RefreshType type) {
            fragment.refreshData(goods, type);
        }

        public static void refreshGoodsReplace(GoodSelectFragment fragment, List<OrderPageItem> goods, PullFragment.RefreshType type) {
            fragment.refreshData(goods, type);
        }

        public static void refreshGoodsAppend(GoodSelectFragment fragment, List<OrderPageItem> goods, PullFragment.RefreshType type) {
            fragment.refreshData(goods, type);
        }

        public static void setGoodsList(GoodSelectFragment fragment, List<OrderPageItem> goods) {
            // The four list setters behave the same way, each handing the list to setData.
            fragment.setData(goods);
        }

        public static void replaceGoodsList(GoodSelectFragment fragment, List<OrderPageItem> goods) {
            fragment.setData(goods);
        }

        public static void addGoodsList(GoodSelectFragment fragment, List<OrderPageItem> goods) {
            fragment.setData(goods);
        }

        public static void appendGoodsList(GoodSelectFragment fragment, List<OrderPageItem> goods) {
            fragment.setData(goods);
        }

        public static int getPageSize(GoodSelectFragment fragment) {
            return fragment.pageSize;
        }

        public static int nextPageIndex(GoodSelectFragment fragment) {
            // Post-increment returns the current page and then advances it: at 1 it returns 1 and
            // leaves pageIndex at 2.
            return fragment.pageIndex++;
        }

    }
}
