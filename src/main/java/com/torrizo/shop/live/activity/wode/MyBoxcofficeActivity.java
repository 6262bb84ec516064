/*
 * Shows the user's box-office entries for one product as tabs: an "all" page first, then one page
 * per issue. onCreate reads the product, issue and room extras, registers for EventBus events and
 * a visibility listener, shows the loading view and posts BoxOfficeRefreshRunnable after 200 ms. A
 * response with message id 13401 builds the pager through setupPages and selects the tab whose
 * issue matches issueId. A 13601 response overwrites the anchor and room fields, then
 * registerModelTypes fills global live-room state and opens the live room. Helper listeners reach
 * the adapter, tabs, loading view and loaded flags through the static accessors. boxItems,
 * pageLoadedMap and currentPosition share one index scheme, where index 0 is the "all" page.
 */
package com.torrizo.shop.live.activity.wode;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.activity.main.LiveRoomActivity;
import com.torrizo.shop.live.tencent.model.CurLiveInfo;
import com.torrizo.shop.live.tencent.model.MySelfInfo;
import com.torrizo.shop.live.view.BasePagerSlidingTabStrip;
import com.torrizo.shop.live.view.banner.BaseViewPager;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.live.gift.AnchorRoomResponse;
import app.live.gift.BitmapUtils;
import app.live.gift.BoxOfficePageChangeListener;
import app.live.gift.BoxOfficeRefreshRunnable;
import app.live.gift.BoxOfficeVisibleCallback;
import app.live.gift.BuriedReporter;
import app.live.gift.CommonUtil;
import app.live.gift.ImageLoaderHelper;
import app.live.gift.IntentNavigator;
import app.live.gift.IssueState;
import app.live.gift.Observable;
import app.live.gift.Protocol13401;
import app.live.gift.Protocol13601;
import app.live.gift.ProductSlotListResponse;
import app.live.gift.ProtocolRegistry;
import app.live.gift.ResponseHolderBean;
import app.live.gift.RoomDetailResponse;
import app.live.gift.SecondaryRegistry;
import app.live.gift.ShopBoxPagerAdapter;
import app.live.gift.SwitchStates;
import app.live.gift.TaskManager;
import app.live.gift.ToastUtil2;
import app.live.gift.ValidateUtils;
import app.live.gift.EventBus;
import app.live.gift.ImageLoader;

public class MyBoxcofficeActivity extends BaseActivity implements
        View.OnClickListener {
    public long productId;
    /**
     * Pager index to select; it starts at 1 because index 0 is the "all" page.
     */
    private int currentPosition = 1;
    private LinearLayout emptyLayout;
    private TextView emptyText;
    private RelativeLayout boxContentLayout;
    public long roomId;
    private BasePagerSlidingTabStrip tabs;
    private BaseViewPager viewPager;
    private ShopBoxPagerAdapter adapter;
    /**
     * A placeholder sits at index 0, followed by the issues, so each index equals its pager and
     * tab index.
     */
    private List<IssueState> boxItems = new ArrayList<IssueState>();
    /**
     * 期号
     */
    public BigInteger issueId;
    /**
     * Page index to loaded flag; setupPages resets every entry to false and marks only the first
     * selected page true.
     */
    private HashMap<Integer, Boolean> pageLoadedMap = new HashMap<Integer, Boolean>();
    private View loadingView;
    private boolean loaded, resumed, fastInRoom, createRoom;
    private String headUrl, thumbImage, name;
    String coverImage;
    private long userId;
    private boolean anchorLiving;
    private String hostId;
    /**
     * Added in onCreate and removed in onDestroy; it receives this activity.
     */
    private Observable.Listener<Boolean> stateListener = new BoxOfficeVisibleCallback(
            this);

    /**
     * Static accessors for BoxOfficePageChangeListener and BoxOfficeVisibleCallback.
     */
    public static ShopBoxPagerAdapter getAdapter(MyBoxcofficeActivity activity) {
        return activity.adapter;
    }

    /**
     * Returns the value passed in, not the previous one.
     */
    public static boolean setLoaded(MyBoxcofficeActivity activity, boolean loaded) {
        activity.loaded = loaded;
        return loaded;
    }

    public static HashMap<Integer, Boolean> getPageLoaded(MyBoxcofficeActivity activity) {
        return activity.pageLoadedMap;
    }

    public static BasePagerSlidingTabStrip getTabs(MyBoxcofficeActivity activity) {
        return activity.tabs;
    }

    public static View getLoadingView(MyBoxcofficeActivity activity) {
        return activity.loadingView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_box_sliding_layout);
        productId = getIntent().getLongExtra("product_id", 0);
        String param = getIntent().getStringExtra("issue_id");
        String[] args = new String[]{param};
        // A blank or missing issue_id becomes "0" so the BigInteger parse gets a number; a
        // non-numeric value would still throw NumberFormatException.
        if (ValidateUtils.isAnyBlank(args)) {
            param = "0";
        }
        issueId = new BigInteger(param);
        roomId = getIntent().getLongExtra("roomId", 0);
        fastInRoom = getIntent().getBooleanExtra("isFastInRoom", false);
        createRoom = getIntent().getBooleanExtra("isCreateRoom", false);
        headUrl = getIntent().getStringExtra("headUrl");
        userId = getIntent().getLongExtra("userId", 0);
        name = getIntent().getStringExtra("name");
        thumbImage = getIntent().getStringExtra("thumbImage");
        anchorLiving = getIntent().getBooleanExtra("isAnchorLiving", false);
        SecondaryRegistry.register();
        // Paired with EventBus.getDefault().unregister(this) and the listener removal in onDestroy.
        EventBus.getDefault().register(this);
        SwitchStates.addPrimaryListener(stateListener);
        initViews();
        initData();
        // Runs on the main handler 200 ms after creation, after the views exist.
        MyApplication.gMainHandler.postDelayed(new BoxOfficeRefreshRunnable(this),
                200);
        // Shows loading and hides the tabs until a 13401 response is handled while resumed.
        notifyLoginState(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Gates the 13401 handling; box lists that arrive while paused are dropped.
        resumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        SwitchStates.removePrimaryListener(stateListener);
    }

    @Override
    protected void initViews() {
        titleCenter = (TextView) findViewById(R.id.title_btn_center);
        emptyLayout = (LinearLayout) findViewById(R.id.lin_new_null);
        emptyText = (TextView) findViewById(R.id.base_data_null_txt);
        boxContentLayout = (RelativeLayout) findViewById(R.id.box_hor_qh_re);
        tabs = (BasePagerSlidingTabStrip) findViewById(R.id.tabs);
        viewPager = (BaseViewPager) findViewById(R.id.pager);
        loadingView = findViewById(R.id.loading);
    }

    @Override
    protected void initData() {
        titleCenter.setText(getString(R.string.title_wode_xyb));
        emptyText.setText(getString(R.string.box_null));
    }

    /**
     * Reads userId, hostId, roomId and coverImage as set by the 13601 handler, so it must run
     * after that handler fills them. It records a buried event for this product, replaces the
     * global live-room state and starts the live room. userId is narrowed to int for the room
     * number, so ids above the int range wrap.
     */
    public void registerModelTypes() {
        BuriedReporter.saveBuried(20020L,
                productId);
        MyApplication.livIngUserDTO = new RoomDetailResponse();
        MyApplication.livIngUserDTO.setUserIdRoom(userId);
        MyApplication.livIngUserDTO.setAudienceNum(0L);
        LiveRoomActivity.pendingRoomId = new BigInteger(new byte[]{0});
        CurLiveInfo.setTitle(" ");
        CurLiveInfo.setRoomNum((int) userId);
        MySelfInfo.getInstance().setIdStatus(0);
        CurLiveInfo.setHostID(hostId);
        IntentNavigator.startLiveRoomWithGift(MyBoxcofficeActivity.this, headUrl, createRoom, fastInRoom, userId,
                name, roomId, productId, anchorLiving, true, coverImage);
    }

    /**
     * Its response is matched by message id 13401 in onEventMainThread.
     */
    public void requestBoxList(long productId, BigInteger issueId) {
        Protocol13401 request =
                (Protocol13401) ProtocolRegistry.createRequest(
                        13401);
        request.setProductId(productId);
        request.setIssueId(issueId);
        TaskManager.getInstance().addRequest(request);
    }

    /**
     * Its response is matched by message id 13601 and leads to registerModelTypes.
     */
    public void requestRoomInfo(long productId, BigInteger issueId) {
        Protocol13601 request =
                (Protocol13601) ProtocolRegistry.createRequest(
                        13601);
        request.setProductId(productId);
        request.setIssueId(issueId);
        request.setType((short) 2);
        TaskManager.getInstance().addRequest(request);
    }

    public void onEventMainThread(ResponseHolderBean data) {
        if (13401 == data.getResponse().getMessageId()) {
            if (resumed) {
                // Hides loading before the empty check, so the tabs become visible even when the
                // list turns out empty.
                notifyLoginState(false);
                ProductSlotListResponse response = (ProductSlotListResponse) data.getResponse();
                long productId = response.getProductId();
                if (response.getItems().length > 0) {
                    emptyLayout.setVisibility(View.GONE);
                    boxContentLayout.setVisibility(View.VISIBLE);
                    List<IssueState> list = Arrays.asList(response.getItems());
                    // An issueId of 0 selects position 1, the first real issue. A nonzero id that
                    // matches nothing keeps the previous currentPosition. Example: a match at list
                    // index 2 gives currentPosition 3, because of the "all" page.
                    if (String.valueOf(issueId).equals("0")) {
                        currentPosition = 1;
                    } else {
                        if (!ValidateUtils.isListEmpty(list)) {
                            for (int i = 0; i < list.size(); i++) {
                                if (issueId.equals(list.get(i).getIssueId())) {
                                    currentPosition = i + 1;
                                    break;
                                }
                            }
                        }
                    }
                    setupPages(list, productId);
                } else {
                    emptyLayout.setVisibility(View.VISIBLE);
                    boxContentLayout.setVisibility(View.INVISIBLE);
                }
            }
        } else if (13601 == data.getResponse().getMessageId()) {
            AnchorRoomResponse info = (AnchorRoomResponse) data.getResponse();
            // Replaces values taken from the launch intent: the head URL and name are cleared and
            // the flags are reset before navigation.
            headUrl = "";
            createRoom = false;
            fastInRoom = false;
            userId = info.getAnchorId();
            hostId = info.getTxCloudId();
            name = "";
            roomId = info.getRoomId();
            anchorLiving = false;
            coverImage = info.getRoomBgPic();
            // Requests the blurred background image; its result is not used here.
            ImageLoader.getInstance().loadImage(BitmapUtils.getBlurImageUrl(info.getRoomBgPic()),
                    ImageLoaderHelper.getDisplayOptions(true, R.drawable.start_bg), null);
            registerModelTypes();
        }
    }

    private void notifyLoginState(boolean pending) {
        // pending true shows loading and hides the tabs; false does the reverse.
        loadingView.setVisibility(pending ? View.VISIBLE : View.GONE);
        tabs.setVisibility(pending ? View.GONE : View.VISIBLE);
        tabs.setVisibility(pending ? View.GONE : View.VISIBLE);
    }

    private void setupPages(List<IssueState> items, long productId) {
        // An empty list only shows a toast and leaves any existing pager untouched.
        if (CommonUtil.isEmpty(items)) {
            ToastUtil2.showToast(R.string.empty_list);
        } else {
            boxItems.clear();
            IssueState all = new IssueState();
            // A placeholder with state 100 at index 0 backs the "all" page and carries no issue.
            all.setState((short) 100);
            boxItems.add(0, all);
            boxItems.addAll(items);
            // One weight per page, each -1, passed to the adapter.
            float[] weights = new float[boxItems.size()];
            for (int i = 0; i < weights.length; i++) {
                weights[i] = -1;
            }
            // Page 0 uses MyAllBoxcofficeFragment and every later page uses MyBoxcofficeFragment;
            // the total is 1 plus the issue count.
            Class[] pages = new Class[boxItems.size()];
            for (int i = 0; i < weights.length; i++) {
                pageLoadedMap.put(i, false);
                if (i == 0) {
                    pages[i] = MyAllBoxcofficeFragment.class;
                } else {
                    pages[i] = MyBoxcofficeFragment.class;
                }
            }
            adapter = new ShopBoxPagerAdapter(
                    getSupportFragmentManager(), this, pages, boxItems, weights,
                    productId);
            adapter.setSelectedIndex(currentPosition);
            viewPager.setAdapter(adapter);
            // Setting the limit to the page count keeps every page's fragment alive while paging.
            viewPager.setOffscreenPageLimit(viewPager.getAdapter().getCount());
            tabs.setOnPageChangeListener(new BoxOfficePageChangeListener(this));
            // Set once the adapter is attached; isLoaded and setLoaded read and change it.
            loaded = true;
            viewPager.setCurrentItem(currentPosition);
            // Only the first selected page is notified and flagged loaded here; the other pages
            // stay false in pageLoadedMap.
            adapter.getItem(currentPosition).onHiddenChanged(true);
            pageLoadedMap.put(currentPosition, true);
            // Bound last, after the pager has its adapter and current item.
            tabs.setViewPager(viewPager);
        }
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
     * Marks the first item whose issue matches with state 3 and updates that tab's status text and
     * color. It stops at the first match and changes nothing when none matches. The loop index is
     * the tab index because boxItems and the tabs share the same order.
     */
    public synchronized void updateWinResult(BigInteger issueId) {
        for (int i = 0; i < boxItems.size(); i++) {
            if (boxItems.get(i).getIssueId().equals(issueId)) {
                boxItems.get(i).setState((short) 3);
                ((TextView) adapter.getTabView(i).findViewById(
                        R.id.box_hor_zt_tv)).setText(getString(R.string.win_result_tips));
                ((TextView) adapter.getTabView(i).findViewById(
                        R.id.box_hor_zt_tv)).setTextColor(getResources().getColor(R.color.first_title_color));
                break;
            }
        }
    }

    public boolean isLoaded() {
        return loaded;
    }
}
