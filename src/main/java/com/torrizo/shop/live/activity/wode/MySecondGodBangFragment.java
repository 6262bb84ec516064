/*
 * Shows a luck leaderboard for one period (day, week, month or all time, chosen by the "type"
 * argument), with the first three rows drawn as a podium and the rest as numbered rows. loadData
 * maps the type to a board code and sends a paged request (message 12040) whose start index is
 * pageIndex. The reply arrives on the main thread through EventBus and is filtered by board code.
 * It then replaces or appends rows and fills a header with the current user's own rank.
 * requestRank records in isLoadMore whether it asked for the first page, and the reply handler
 * reads that flag to choose between setData and refreshData. Scroll events go to ListScrollHelper,
 * whose onHide and onShow callbacks hide and show that header.
 */
package com.torrizo.shop.live.activity.wode;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.torrizo.ark.ui.PullFragment.RefreshType;
import com.torrizo.ark.ui.PullListFragment;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.view.RoundImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.live.gift.BuriedReporter;
import app.live.gift.ImageLoaderHelper;
import app.live.gift.IntentNavigator;
import app.live.gift.ListPageRequest;
import app.live.gift.ListScrollHelper;
import app.live.gift.LuckRankResponse;
import app.live.gift.LuckyUserItem;
import app.live.gift.ProtocolRegistry;
import app.live.gift.ResponseHolderBean;
import app.live.gift.SecondaryRegistry;
import app.live.gift.TaskManager;
import app.live.gift.Throttle;
import app.live.gift.UrlBean;
import app.live.gift.ValidateUtils;
import app.live.gift.EventBus;
import app.live.gift.DisplayOptions;
import app.live.gift.ImageLoader;

public class MySecondGodBangFragment extends PullListFragment<LuckyUserItem> implements ListScrollHelper.Callback {

    private DisplayOptions imageOptions;
    private ImageLoader imageLoader;

    private LinearLayout myGodLayout;
    private TextView myRankText, myGodCount,myGodTotalPrice,myWsbText;
    private RoundImageView myGodIcon;
    private TextView myGodName;
    /**
     * Receives the list's scroll values from onScroll and calls back onHide or onShow; it is
     * attached to the list view in onViewCreated.
     */
    private ListScrollHelper scrollHelper;

    /*protocol*/
    private long pageIndex = 1;
    /**
     * Board codes sent by requestRank and compared with the reply type. pageIndex above is a row
     * offset that grows by each reply's row count, for example from 1 to 16 after 15 rows.
     */
    private final long dayBangType = 0;//日榜
    private final long weeksBangType = 1;//周榜
    private final long monthBangType = 2;//月榜
    private final long allBangType = 3;//总榜
    /**
     * Set by requestRank from the page it asks for and read by the reply handler; it is true only
     * when the start index sent was not 1.
     */
    private boolean isLoadMore = false;

    private String type;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRefreshInterval(Integer.MAX_VALUE);
        imageLoader = ImageLoader.getInstance();
        imageOptions = ImageLoaderHelper.createDisplayOptions(true, R.drawable.default_phone_icon);
        SecondaryRegistry.registerLuckRankMessages();
        // Paired with EventBus.getDefault().unregister(this) in onDestroy.
        EventBus.getDefault().register(this);
        // Created here, but attached only in onViewCreated, once the list view exists.
        scrollHelper = new ListScrollHelper();
        scrollHelper.setListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Bundle args = getArguments();
        type = args.getString("type", "");
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated because it uses refreshable. The type is read before super
        // so it is set before anything reached through super reads it.
        scrollHelper.attachTo(refreshable.getRefreshableView());
    }

    @Override
    protected View createEmptyView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.my_red_null_layout, null);
        TextView empty_text = (TextView) view.findViewById(R.id.empty_text);
        ImageView empty_icon = (ImageView) view.findViewById(R.id.empty_icon);
        empty_text.setText(R.string.bang_null);
        empty_icon.setImageResource(R.drawable.bang_null_bg);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int[] getLayoutIds() {
        return new int[]{R.layout.activity_base_tab_second_god_top,R.layout.item_tab_socond_god};
    }

    @Override
    protected int getItemType(int position) {
        // Rows 0 to 2 use view type 0 and the rest use type 1, the same split that bindItemView
        // makes with position < 3.
        return position<3 ? 0 : 1;
    }


    @Override
    protected void bindItemView(View convertView, LuckyUserItem item, int position) {
        if (position<3){
            ImageView second_god_top_bg = (ImageView) convertView.findViewById(R.id.second_god_top_bg);
            RoundImageView second_god_top_icon = (RoundImageView) convertView.findViewById(R.id.second_god_top_icon);
            TextView second_god_top_name = (TextView) convertView.findViewById(R.id.second_god_top_name);
            ImageView image_cy = (ImageView) convertView.findViewById(R.id.image_cy);
            TextView second_god_top_price = (TextView) convertView.findViewById(R.id.second_god_top_price);
            TextView second_god_top_count = (TextView) convertView.findViewById(R.id.second_god_top_count);
            ImageLoaderHelper.displayImage(imageLoader, item.getAvatar(), second_god_top_icon, imageOptions);
            second_god_top_name.setText(item.getUsername());
            second_god_top_count.setText(String.valueOf(item.getLuckTimes()));
            second_god_top_price.setText(String.valueOf(item.getLuckMoney()));
            // Positions 0, 1 and 2 each pick their own price colour and their own pair of images
            // for first, second and third place.
            if (position==0){
                second_god_top_price.setTextColor(getResources().getColor(R.color.second_god_one));
                image_cy.setImageResource(R.drawable.bang_cy_one);
                second_god_top_bg.setImageResource(R.drawable.bang_one);
            }else if (position==1){
                second_god_top_price.setTextColor(getResources().getColor(R.color.second_god_two));
                image_cy.setImageResource(R.drawable.bang_cy_two);
                second_god_top_bg.setImageResource(R.drawable.bang_two);
            }else{
                second_god_top_price.setTextColor(getResources().getColor(R.color.second_god_three));
                image_cy.setImageResource(R.drawable.bang_cy_three);
                second_god_top_bg.setImageResource(R.drawable.bang_three);
            }
        }else{
            TextView image_num = (TextView) convertView.findViewById(R.id.image_num);
            RoundImageView second_god_icon = (RoundImageView) convertView.findViewById(R.id.second_god_icon);
            TextView second_god_name = (TextView) convertView.findViewById(R.id.second_god_name);
            TextView second_god_count = (TextView) convertView.findViewById(R.id.second_god_count);
            TextView second_god_all_price = (TextView) convertView.findViewById(R.id.second_god_all_price);
            // The number shown is position + 1, so position 3 shows 4; from position 99 on, the
            // number is made invisible but keeps its space in the row.
            if (position>=99){
                image_num.setVisibility(View.INVISIBLE);
            }else{
                image_num.setVisibility(View.VISIBLE);
                image_num.setText(String.valueOf(position + 1));
            }
            ImageLoaderHelper.displayImage(imageLoader, item.getAvatar(), second_god_icon, imageOptions);
            second_god_name.setText(item.getUsername());
            second_god_count.setText(String.format(getString(R.string.win_num_format_tips), String.valueOf(item.getLuckTimes())));
            second_god_all_price.setText(String.valueOf(item.getLuckMoney()));
        }
    }

    @Override
    protected void onItemClicked(LuckyUserItem item) {
        // Ignores rows with user id 0 and taps that Throttle rate-limits for the value 500.
        if (item.getUserId() != 0 && !Throttle.isRateLimited(500)) {
            IntentNavigator.startUserCircle(getActivity(), item.getUserId(), false);
            BuriedReporter.saveBuried(20025);
        }
    }

    @Override
    protected void loadData(RefreshType refreshType) {
        // Only a full refresh rewinds to 1; a load-more sends the offset that the previous reply
        // left.
        if (refreshType == RefreshType.ReplaceAll) {
            pageIndex = 1;
        }
        // An empty or unrecognised type sends no request.
        if (!ValidateUtils.isAnyBlank(type)) {
            if (type.equals("dayBang")) {
                requestRank(dayBangType, pageIndex);
            } else if (type.equals("weeksBang")) {
                requestRank(weeksBangType, pageIndex);
            } else if (type.equals("monthBang")) {
                requestRank(monthBangType, pageIndex);
            } else if (type.equals("allBang")) {
                requestRank(allBangType, pageIndex);
            }
        }
    }

    private void requestRank(long rankType, long page) {
        // isLoadMore is set before the request is queued, because the reply handler uses it rather
        // than pageIndex to decide whether rows are replaced or appended.
        if (page == 1) {
            isLoadMore = false;
        } else {
            isLoadMore = true;
        }
        ListPageRequest request = (ListPageRequest) ProtocolRegistry.createRequest(12040);
        request.setType(rankType);
        // The start index is the row offset, and 15 rows are requested, matching the 15-row
        // threshold the reply handler uses for load-more.
        request.setStartIndex(page);
        request.setNumber(15);
        TaskManager.getInstance().addRequest(request);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pull_list_second_god_fragment;
    }

    @Override
    public void initView(View view) {
        myGodLayout = (LinearLayout) view.findViewById(R.id.my_second_god_lin);
        myRankText = (TextView) view.findViewById(R.id.my_image_num);
        myGodIcon = (RoundImageView) view.findViewById(R.id.my_second_god_icon);
        myGodName = (TextView) view.findViewById(R.id.my_second_god_name);
        myGodCount = (TextView) view.findViewById(R.id.my_second_god_count);
        myGodTotalPrice = (TextView) view.findViewById(R.id.my_second_god_all_price);
        myWsbText = (TextView) view.findViewById(R.id.tv_wsb);
    }

    private void updateMyInfo(long myselfRank, long myLuckTimes, long myLuckMoney) {
        // The header is made visible here only while pageIndex is 1; the handler calls this before
        // it advances pageIndex, so first-page replies meet this check.
        if (pageIndex ==1) {
            myGodLayout.setVisibility(View.VISIBLE);
        }
        // A rank from 1 to 100 is shown as a number; 0, a negative value or anything above 100
        // shows tv_wsb instead, so a rank of 150 hides the number.
        if (0 < myselfRank && myselfRank <= 100) {
            myRankText.setVisibility(View.VISIBLE);
            myWsbText.setVisibility(View.GONE);
            myRankText.setText(String.valueOf(myselfRank));
        } else {
            myWsbText.setVisibility(View.VISIBLE);
            myRankText.setVisibility(View.INVISIBLE);
        }
        // Avatar and name come from the logged-in user; when userDTO is null, both keep whatever
        // they showed before.
        if (MyApplication.userDTO != null) {
            ImageLoaderHelper.displayImage(imageLoader,
                    MyApplication.userDTO.getAvatar(),
                    myGodIcon,
                    imageOptions);
            myGodName.setText(MyApplication.userDTO.getNickName());
        }
        myGodCount.setText(String.format(getString(R.string.win_num_format_tips),String.valueOf(myLuckTimes)));
        myGodTotalPrice.setText(String.valueOf(myLuckMoney));
    }

    public void onEventMainThread(ResponseHolderBean responseHolderBean) {
        if (12040 == responseHolderBean.getResponse().getMessageId()) {
            LuckRankResponse list = (LuckRankResponse) responseHolderBean.getResponse();
            // A reply is dropped when its board code belongs to another tab; a code outside 0 to 3
            // passes all four checks.
            if (list.getType() == dayBangType && !"dayBang".equals(type)) {
                return;
            }
            if (list.getType() == weeksBangType && !"weeksBang".equals(type)) {
                return;
            }
            if (list.getType() == monthBangType && !"monthBang".equals(type)) {
                return;
            }
            if (list.getType() == allBangType && !"allBang".equals(type)) {
                return;
            }
            int count = list.getLists().length;
            if (count > 0) {
                // The header is refreshed only for non-empty replies, using the self-rank fields
                // of the reply.
                updateMyInfo(list.getMyselfRank(),list.getMyLuckTimes(), list.getMyLuckMoney());
                List<LuckyUserItem> items = Arrays.asList(list.getLists());
                // A first-page reply replaces the rows, jumps to the top and resets the offset to
                // 1 before adding the count, so 15 rows always give 16, whatever pageIndex was
                // before.
                if (!isLoadMore) {
                    setData(items);
                    refreshable.getRefreshableView().setSelection(0);
                    pageIndex = 1;
                } else {
                    refreshData(items, RefreshType.LoadMore);
                }
                pageIndex = pageIndex + count;
                // Fifteen or more rows keep load-more on; fewer rows end it.
                if (count >= 15) {
                    setLoadingMore(true);
                } else {
                    setLoadingMore(false);
                }
            } else {
                //考虑到没有数据的情况，就要调用此方法
                refreshData(new ArrayList<LuckyUserItem>(), pageIndex == 1 ? RefreshType.ReplaceAll : RefreshType.LoadMore);
                // An empty reply leaves the header unchanged, and on a later page it keeps the
                // rows already shown.
                setLoadingMore(false);
            }
        }
    }

    public void onEventMainThread(UrlBean urlBean) {
        if ("updataDayBang".equals(urlBean.getUrl())) {
            // Only the day board reacts. The offset is always reset, but the scroll and
            // setRefreshing happen only while the pull view is in RESET state, so an event during
            // a running refresh changes just pageIndex.
            if (!ValidateUtils.isAnyBlank(type) && type.equals("dayBang")) {
                pageIndex = 1;
                if (refreshable.getState() == PullToRefreshBase.State.RESET) {
                    refreshable.getRefreshableView().setSelection(0);
                    setRefreshing(false);
                }
            }
        } else if ("tab_list_refresh".equals(urlBean.getUrl())) {
            // The day board goes through setRefreshing. The other boards call requestRank with page
            // 1 directly, which sets isLoadMore false so the reply replaces their rows.
            if (!ValidateUtils.isAnyBlank(type)) {
                // Unlike the updataDayBang path, this branch calls setRefreshing without checking
                // the pull view's state.
                if (type.equals("dayBang")) {
                    pageIndex = 1;
                    refreshable.getRefreshableView().setSelection(0);
                    setRefreshing(false);
                } else if (type.equals("weeksBang")) {
                    pageIndex = 1;
                    refreshable.getRefreshableView().setSelection(0);
                    requestRank(weeksBangType, pageIndex);
                } else if (type.equals("monthBang")) {
                    pageIndex = 1;
                    refreshable.getRefreshableView().setSelection(0);
                    requestRank(monthBangType, pageIndex);
                } else if (type.equals("allBang")) {
                    pageIndex = 1;
                    refreshable.getRefreshableView().setSelection(0);
                    requestRank(allBangType, pageIndex);
                }
            }
        }

    }

    @Override
    protected void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The base class gets the scroll first, and the same values then go to scrollHelper, whose
        // callbacks are onHide and onShow.
        super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        scrollHelper.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }


    @Override
    public void onHide() {
        // myGodLayout is assigned in initView, so these callbacks need the view to have been
        // built.
        myGodLayout.setVisibility(View.GONE);
    }

    @Override
    public void onShow() {
        myGodLayout.setVisibility(View.VISIBLE);
    }
}
