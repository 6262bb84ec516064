/*
 * Runs the home screen: a title bar with a message button and red dot, a no-network bar, and a
 * list fragment that shows a banner row above live-room cards. Most of the flow is driven by
 * EventBus events: socket state, server replies keyed by message id, banner results and notice
 * tokens. The handlers react by logging in again, showing kick dialogs, updating shared user state
 * or opening a room. On CONNECT_ZC the activity tries a cookie login (10003) and, unless the
 * platform is 1, follows it with a full login (10000); loginPending and kicked stop repeated
 * attempts. Much of the state is shared through static fields on MyApplication, CurLiveInfo,
 * MySelfInfo, LiveRoomActivity and SwitchStates.
 */
package com.torrizo.shop.live.activity.main;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torrizo.ark.base.BaseApp;
import com.torrizo.ark.ui.PullFragment;
import com.torrizo.ark.ui.PullListFragment;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BackHomeActivity;
import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.activity.message.MessageActivity;
import com.torrizo.shop.live.activity.setting.WebViewActivity;
import com.torrizo.shop.live.db.BannerDao;
import com.torrizo.shop.live.db.UserDao;
import com.torrizo.shop.live.dto.BannerDTO;
import com.torrizo.shop.live.dto.UserDTO;
import com.torrizo.shop.live.http.HttpUtil;
import com.torrizo.shop.live.paramater.BannerImgRes;
import com.torrizo.shop.live.paramater.BannerRes;
import com.torrizo.shop.live.paramater.SubmitOrderRecordRes;
import com.torrizo.shop.live.tencent.avcontroller.QavsdkControl;
import com.torrizo.shop.live.tencent.model.CurLiveInfo;
import com.torrizo.shop.live.tencent.model.MySelfInfo;
import com.torrizo.shop.live.view.HomeProgressBar;
import com.torrizo.shop.live.view.autoimage.AutoAdjustImageView;
import com.torrizo.shop.live.view.banner.BannerView;
import com.torrizo.shop.live.view.dialog.AppLoadDialog;
import com.torrizo.shop.live.view.dialog.UploadAppDialog;
import com.torrizo.shop.live.view.heartview.HeartLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

import app.live.gift.AccountBindRequest;
import app.live.gift.AccountInfoResponse;
import app.live.gift.AckResponse;
import app.live.gift.AppVersionCallback;
import app.live.gift.AuthLevelResponse;
import app.live.gift.BannerCallback;
import app.live.gift.BannerMapper;
import app.live.gift.BareRequest13112;
import app.live.gift.Protocol13201;
import app.live.gift.BitmapUtils;
import app.live.gift.BooleanEvent;
import app.live.gift.BuriedReporter;
import app.live.gift.ClipboardUtils;
import app.live.gift.CloudRecordConfigRequest;
import app.live.gift.CodeMessageBean;
import app.live.gift.ConsumeDescriptionCallback;
import app.live.gift.DeviceUtils;
import app.live.gift.DisplayOptions;
import app.live.gift.EmptyBean;
import app.live.gift.EventBus;
import app.live.gift.EventBusHelper;
import app.live.gift.FlagResponse;
import app.live.gift.ImageLoader;
import app.live.gift.ImageLoaderHelper;
import app.live.gift.IntentNavigator;
import app.live.gift.KeyBean;
import app.live.gift.LiveRoomInfo;
import app.live.gift.Logger;
import app.live.gift.MessageSender;
import app.live.gift.MiaoBangAdClickListener;
import app.live.gift.MiaoBangBannerHandler;
import app.live.gift.MiaoBangBannerPageListener;
import app.live.gift.MiaoBangRefreshSubscriber;
import app.live.gift.MiaoBangRefreshTask;
import app.live.gift.NameBean;
import app.live.gift.PingRequest;
import app.live.gift.PrimaryRegistry;
import app.live.gift.PrivacySettingResponse;
import app.live.gift.ProductListResponse;
import app.live.gift.ProtocolRegistry;
import app.live.gift.ResponseHolderBean;
import app.live.gift.RoomDetailResponse;
import app.live.gift.SessionBean;
import app.live.gift.ShopListRequest;
import app.live.gift.ShopProtocols;
import app.live.gift.SocketClient;
import app.live.gift.SwitchStates;
import app.live.gift.TabHomeClickListener;
import app.live.gift.TabHomeConnectRunnable;
import app.live.gift.TabHomeDeferredRunnable;
import app.live.gift.TabHomeDismissClickListener;
import app.live.gift.TabHomeHandler;
import app.live.gift.TabHomeLogoutClickListener;
import app.live.gift.TabHomeUploadClickListener;
import app.live.gift.TaskManager;
import app.live.gift.ThirdPartyLoginRequest;
import app.live.gift.ThreeTextResponse;
import app.live.gift.ToastUtil;
import app.live.gift.TokenBean;
import app.live.gift.UrlBean;
import app.live.gift.UrlResponse;
import app.live.gift.UserInfoResponse;
import app.live.gift.UserMapper;
import app.live.gift.ValidateUtils;

/**
 * 首页
 */
public class TabHomeActivity extends BackHomeActivity implements View.OnClickListener {

    /**
     * The single list fragment. initFragment takes it from saved state when it can, so a recreated
     * activity reuses the FragmentManager's instance instead of adding a second one. A successful
     * auto-login reloads it, and notice token 4 searches its banners.
     */
    private MiaoBangFragment miaoBangFragment;
    private TextView noNetworkView;
    /**
     * Any EmptyBean event sets this flag, and this class never clears it. Code outside the class
     * reads it through getReconnectFlag.
     */
    private AtomicBoolean reconnectFlag = new AtomicBoolean(false);
    private Dialog alertDialog;
    private UploadAppDialog uploadDialog;
    private ImageView rightDotView;
    /**
     * The app version code, converted to an int once in onCreate. Other code reads it through
     * getChannel.
     */
    private int channel;
    /**
     * The last full-login (10000) reply, kept package-visible. Every 10000 reply replaces it,
     * whether the login succeeded or not.
     */
    UserInfoResponse loginInfo;
    private long liveRoomId = 0;
    private Dialog messageDialog;
    /**
     * Set to 2 by each 10007 flag that shows a dialog, or to the code of any CodeMessageBean.
     * Other code reads it through getKickReason.
     */
    private short kickReason;
    private Dialog pendingDialog;
    private String pendingMessage;
    private ImageView titleCenterIcon;
    private Dialog loadingDialog;
    /**
     * True from the moment sendLoginCookie or sendLogin queues a request until the 10003 or 10000
     * reply arrives. While it is true, a CONNECT_ZC event does not start another login.
     */
    private boolean loginPending;
    /**
     * Set by 10007 flags 2, 6, 7 and 9, and nothing in this class resets it. Once it is set,
     * CONNECT_ZC events no longer start an automatic re-login for this activity instance.
     */
    private boolean kicked;

    /**
     * Receives message 311 three seconds after the CONNECT_ZC branch sends a cookie login.
     */
    private Handler messageHandler = new TabHomeHandler(this);

    /**
     * Attached to the kick dialog built in showKickDialog. The same listener serves every kick
     * message.
     */
    private View.OnClickListener dialogListener = new TabHomeLogoutClickListener(this);

    private View.OnClickListener reloginClickListener = new TabHomeDismissClickListener(this);

    /**
     * The order of steps matters. The layout is set before initViews looks up the title views, and
     * initViews runs before initData configures them. EventBus registration comes before any
     * request is sent, so replies delivered as events reach the handlers. The address request and
     * the empty command are sent here only while SwitchStates.enabled is still true from an
     * earlier successful login in this process.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_home);

        PrimaryRegistry.registerCoreClasses();
        EventBus.getDefault().register(this);

        initViews();
        initData();
        initFragment(savedInstanceState);

        channel = Integer.valueOf(DeviceUtils.getVersionCode(this));

        checkAppVersion();

        requestHomeData();
        if (SwitchStates.enabled) {
            requestAddressStatus();

            MessageSender.getInstance().sendEmptyCommandF();
        }
    }

    /**
     * Queues request 11035. Its reply arrives as a ResponseHolderBean and sets
     * MyApplication.hasAddress.
     */
    private void requestAddressStatus() {
        ShopListRequest request = (ShopListRequest) ProtocolRegistry.createRequest(11035);
        TaskManager.getInstance().addRequest(request);
    }

    /**
     * Refreshes the red dot each time the screen comes back, so a flag cleared by onClick or by
     * token 7 takes effect.
     */
    @Override
    protected void onResume() {
        super.onResume();

        updateRedDot();
    }

    /**
     * Cancels OkHttp calls tagged TabHomeActivity, which covers checkAppVersion and the
     * order-record request. It also unregisters, so no event handler runs against the destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        OkHttpUtils.getInstance().cancelTag("TabHomeActivity");
        EventBus.getDefault().unregister(this);

    }

    /**
     * titleCenter, rightLayout and titleLeft are inherited fields. titleLeft is bound to the
     * title_btn_right view, which initData then gives the message icon.
     */
    @Override
    protected void initViews() {

        noNetworkView = (TextView) findViewById(R.id.tv_no_network);

        titleCenter = (TextView) findViewById(R.id.title_btn_center);
        titleCenterIcon = (ImageView) findViewById(R.id.title_iv_center);
        rightLayout = (LinearLayout) findViewById(R.id.title_btn_right_layout);
        titleLeft = (TextView) findViewById(R.id.title_btn_right);
        rightDotView = (ImageView) findViewById(R.id.title_btn_right_dot);

        // The left title area is hidden here, and nothing else in this class shows it again.
        findViewById(R.id.title_btn_left_layout).setVisibility(View.GONE);
    }

    /**
     * Must run after initViews. The centre title swaps its text for an image, and the right-hand
     * layout is made visible with the message background.
     */
    @Override
    protected void initData() {

        noNetworkView.setOnClickListener(new TabHomeClickListener(this));

        titleCenter.setText("");
        titleCenter.setVisibility(View.INVISIBLE);
        titleCenterIcon.setVisibility(View.VISIBLE);
        titleCenterIcon.setImageResource(R.drawable.tiele_one);

        rightLayout.setVisibility(View.VISIBLE);
        titleLeft.setBackgroundResource(R.drawable.shop_home_message);
    }

    /**
     * Chooses a settings intent for the device. API level 10 and lower, and devices whose
     * Build.MANUFACTURER exactly equals the string checked here, get an explicit component for the
     * main Settings screen. All other devices get the wireless-settings action. Code outside this
     * class reaches it through launchWirelessSettings.
     */
    private void openWirelessSettings() {
        Intent intent = null;

        if (Build.VERSION.SDK_INT <= 10 || Build.MANUFACTURER.equals("Meizu")) {
            intent = new Intent();
            ComponentName cn = new ComponentName("com.android.settings", "com.android.settings.Settings");
            intent.setComponent(cn);
            intent.setAction("android.intent.action.VIEW");
        } else {
            intent = new Intent("android.settings.WIRELESS_SETTINGS");
        }

        startActivity(intent);

    }

    /**
     * When the activity is recreated, reuses the fragment saved under the key miaobangFragment;
     * otherwise it creates a new one. replace() then leaves exactly one instance in
     * miaobang_container. The key must match the one used in onSaveInstanceState.
     */
    private void initFragment(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            miaoBangFragment = (MiaoBangFragment) getSupportFragmentManager().getFragment(savedInstanceState,
                    "miaobangFragment");
        }

        if (miaoBangFragment == null) {
            miaoBangFragment = new MiaoBangFragment();
        }

        // 跳转Fragment
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.miaobang_container, miaoBangFragment)
                .commit();
    }

    /**
     * Stores a FragmentManager reference to the fragment, so initFragment can look it up again
     * after the activity is recreated.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (miaoBangFragment != null) {
            getSupportFragmentManager().putFragment(outState, "miaobangFragment", miaoBangFragment);
        }
    }

    /**
     * Changes the dot only while the user is logged in. When logged out, the dot keeps whatever
     * visibility it last had.
     */
    private void updateRedDot() {
        if (userPrefs.isLogin()) {

            if (userPrefs.isMyRedIcon()) {
                rightDotView.setVisibility(View.VISIBLE);
            } else {
                rightDotView.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * Clearing the red-icon flag here means the next onResume, on return from MessageActivity,
     * hides the dot.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_btn_right_layout:
                // 消息
                startActivityOf(MessageActivity.class);

                userPrefs.setMyRedIcon(false);
                break;
        }

    }

    /**
     * Fragment whose data list starts with the placeholder string "0" at index 0 for the banner
     * row, followed by LiveRoomInfo rows. Room data arrives as a 13201 reply event. Banners come
     * first from the database and then from the network. While the fragment is resumed and the
     * list is not scrolling, a Timer runs MiaoBangRefreshTask.
     */
    public static class MiaoBangFragment extends PullListFragment<Object> {
        public static final String TAG = MiaoBangFragment.class.getSimpleName();

        private BannerView bannerView;
        /**
         * Makes sure the banner view is looked up and banners are requested only on the first bind
         * of row 0, even though the list rebinds that row many times.
         */
        private boolean bannerBindPending = true;
        private List<String> bannerLinks;
        private ImageLoader imageLoader;
        private DisplayOptions defaultImageOptions;
        private DisplayOptions homeImageOptions;
        /**
         * The current banner list. loadBannersFromDb replaces it wholesale, and a BannerImgRes
         * rebuilds it in place. The indexes used by onBannerClick and findBannerIndex refer to
         * this list.
         */
        private List<BannerDTO> banners = new ArrayList<>();
        /**
         * The list passed to setData. After each reply it holds the placeholder at index 0, so
         * room i from the server sits at position i + 1.
         */
        private List<Object> roomList = new ArrayList<Object>();
        private LiveRoomInfo selectedRoom;
        private String coverUrl;
        private AppLoadDialog loadDialog;

        private PullToRefreshListView listView;
        private TimerTask refreshTask;
        private Timer refreshTimer;

        private boolean canRefresh = true;

        private long currentPage = 1;

        /**
         * The number of banners last loaded from the database or the network.
         */
        private int bannerCount;

        /**
         * These static accessors expose private fields to code outside this class. They hand out
         * the live objects, so any change made through them affects this fragment directly.
         */
        public static List setBannerLinks(MiaoBangFragment fragment, List links) {
            fragment.bannerLinks = links;
            return links;
        }

        public static List getBanners(MiaoBangFragment fragment) {
            return fragment.banners;
        }

        public static List getBannerLinks(MiaoBangFragment fragment) {
            return fragment.bannerLinks;
        }

        public static BannerView getBannerView(MiaoBangFragment fragment) {
            return fragment.bannerView;
        }

        public static ImageLoader getImageLoader(MiaoBangFragment fragment) {
            return fragment.imageLoader;
        }

        public static DisplayOptions getHomeImageOptions(MiaoBangFragment fragment) {
            return fragment.homeImageOptions;
        }

        public static TextView getHeaderView(MiaoBangFragment fragment) {
            return fragment.noNetworkView;
        }

        public static TextView getHeaderText(MiaoBangFragment fragment) {
            return fragment.noNetworkView;
        }

        /**
         * Only calls showLoadingIfHidden; it does not request any data itself.
         */
        public static void reloadData(MiaoBangFragment fragment) {
            fragment.showLoadingIfHidden();
        }

        @Override
        public int getLayoutId() {
            return R.layout.pull_list_padding_fragment;
        }

        /**
         * handler2 is created here, before the first bind can send it message 309 through the
         * banner loaders.
         */
        public MiaoBangFragment() {
            handler2 = new MiaoBangBannerHandler(this);
        }

        /**
         * How long requestRoomList waits for the 13201 reply before RefreshTimeoutTask shows the
         * existing list.
         */
        private final int timeoutMs = 2500;

        /**
         * Registers two EventBus subscribers: this fragment, for UrlBean, ResponseHolderBean and
         * BannerImgRes events, and busListener, a MiaoBangRefreshSubscriber. onDestroy unregisters
         * both.
         */
        @Override
        public void onCreate(Bundle savedInstanceState) {
            setEmptyText(R.string.empty_list);
            super.onCreate(savedInstanceState);
            // 设置刷新时间为int的最大 去掉PullFragment自动刷新
            setRefreshInterval(Integer.MAX_VALUE);
            imageLoader = ImageLoader.getInstance();
            defaultImageOptions = ImageLoaderHelper.createDisplayOptions(true, R.drawable.shop_default_img);
            homeImageOptions = ImageLoaderHelper.createArgbDisplayOptions(true, R.drawable.shop_home_default);
            loadDialog = new AppLoadDialog.Builder(getActivity())
                    .setTitle2("").create();

            EventBus.getDefault().register(busListener);
            EventBus.getDefault().register(this);
        }

        /**
         * States 1 and 2 stop the refresh timer, so no timed refresh runs during a scroll. State 0
         * restarts it with a first delay of 5 s, then every 10 s. Other values leave the timer
         * untouched.
         */
        @Override
        protected void onScrollStateChanged(int scrollState) {
            super.onScrollStateChanged(scrollState);
            final int REFRESH_DELAY = 5000;
            switch (scrollState) {
                case 2:
                case 1:
                    cancelRefresh();
                    break;
                case 0:
                    cancelRefresh();
                    scheduleRefresh(REFRESH_DELAY, 10 * 1000);
            }
        }

        @Override
        public void onRefreshed() {
            super.onRefreshed();
        }

        /**
         * Cancels first so only one Timer ever exists. The first tick comes after 10 s, then every
         * 10 s.
         */
        @Override
        public void onResume() {
            super.onResume();

            cancelRefresh();
            scheduleRefresh(10 * 1000, 10 * 1000);
        }

        /**
         * Stops the timer, so no refresh runs while the fragment is paused.
         */
        @Override
        public void onPause() {
            super.onPause();

            cancelRefresh();
        }

        /**
         * A java.util.Timer cannot be reused after cancel(), and a TimerTask cannot be scheduled
         * twice, so this method creates both afresh on every call. For example,
         * scheduleRefresh(5000, 10000) runs the task at 5 s, 15 s, 25 s and so on, on the Timer's
         * own background thread rather than the main thread.
         */
        private void scheduleRefresh(long delay, long period) {
            if (refreshTimer != null) {
                refreshTimer.cancel();
                refreshTimer = null;
            }

            refreshTimer = new Timer();

            if (refreshTask != null) {
                refreshTask.cancel();
                refreshTask = null;
            }

            refreshTask = new MiaoBangRefreshTask(this);
            refreshTimer.schedule(refreshTask, delay, period);
        }

        /**
         * The null checks make repeated calls harmless, which onScrollStateChanged and onResume
         * rely on when they cancel before scheduling.
         */
        private void cancelRefresh() {
            if (refreshTask != null) {
                refreshTask.cancel();
                refreshTask = null;
            }
            if (refreshTimer != null) {
                refreshTimer.cancel();
                refreshTimer = null;
            }
        }

        /**
         * Removes pending main-thread callbacks, so neither the timeout task nor the delayed load
         * runs against a destroyed fragment. onPause has already cancelled the refresh Timer.
         */
        @Override
        public void onDestroy() {
            super.onDestroy();
            EventBus.getDefault().unregister(this);
            if (refreshTimeoutTask != null) {
                BaseApp.gMainHandler.removeCallbacks(refreshTimeoutTask);
            }

            if (delayedLoadTask != null) {
                BaseApp.gMainHandler.removeCallbacks(delayedLoadTask);
            }

            if (busListener != null) {
                EventBus.getDefault().unregister(busListener);
            }
        }

        @Override
        protected int[] getLayoutIds() {
            return new int[]{R.layout.tab_live_rb_banner, R.layout.item_autoscrollview, R.layout.item_shop_home};
        }

        /**
         * Position 0 is the banner header, and every other position uses type 2, the room card.
         */
        @Override
        protected int getItemType(int position) {
            return position == 0 ? 0 : 2;
        }

        /**
         * Row 0 binds the banner only once. Rows from 1 on cast their data to LiveRoomInfo, which
         * works because roomList puts the string placeholder only at index 0.
         */
        @Override
        protected void bindItemView(View convertView, Object data, final int position) {
            if (position == 0) {
                if (bannerBindPending) {
                    bannerBindPending = false;
                    bannerView = (BannerView) convertView.findViewById(R.id.banner_view);
                    requestBanners();

                    bannerView.setOnItemClickListener(new MiaoBangBannerPageListener(this));
                }
            } else if (position > 0) {
                HomeProgressBar progressBar = (HomeProgressBar) convertView.findViewById(R.id.shop_home_pb);
                RelativeLayout layout = (RelativeLayout) convertView.findViewById(R.id.shop_home_rl);
                RelativeLayout headerLayout = (RelativeLayout) convertView.findViewById(R.id.shop_home_header_rl);
                TextView nameTv = (TextView) convertView.findViewById(R.id.shop_home_name);
                TextView statusIv = (TextView) convertView.findViewById(R.id.shop_home_grade_tv);
                TextView countTv = (TextView) convertView.findViewById(R.id.shop_home_count);
                TextView contentTv = (TextView) convertView.findViewById(R.id.shop_home_content);
                ImageView iconIv = (ImageView) convertView.findViewById(R.id.shop_home_icon);
                ImageView identificationIv = (ImageView) convertView.findViewById(R.id.shop_home_certification);
                ImageView gradeIv = (ImageView) convertView.findViewById(R.id.shop_home_grade_img);
                AutoAdjustImageView bigImgIv = (AutoAdjustImageView) convertView.findViewById(R.id.shop_home_big_icon);
                TextView typeFlagIv = (TextView) convertView.findViewById(R.id.show_home_type_flag_iv);
                TextView subareaTagIv = (TextView) convertView.findViewById(R.id.tv_subarea_tag);
                TextView projectDespIv = (TextView) convertView.findViewById(R.id.tv_project_desp);

                final LiveRoomInfo dto = (LiveRoomInfo) data;

                if (dto != null) {
                    projectDespIv.setText(TextUtils.isEmpty(dto.getProductDesc()) ? "" : dto.getProductDesc());
                    // The gold tag appears only when the one-piece price is above 1. A price of 5
                    // shows the formatted tag with "5"; a price of 1 or 0 hides it.
                    if (dto.getOnePiecePrice() > 1) {
                        subareaTagIv.setVisibility(View.VISIBLE);
                        subareaTagIv.setText(String.format(getString(R.string.home_gold_format),
                                String.valueOf(dto.getOnePiecePrice())));
                    } else {
                        subareaTagIv.setVisibility(View.GONE);
                    }

                    // Progress is curSchedule divided by pieceNum as a truncated percentage. For 3
                    // of 8 pieces: 0.375 × 100 = 37.5, shown as 37. With pieceNum 0 the float
                    // division gives NaN, cast to 0, or Infinity, cast to Integer.MAX_VALUE.
                    progressBar.setProgress((int) (((float) dto.getCurSchedule() / dto.getPieceNum()) * 100));
                    countTv.setText(String.valueOf(dto.getAudiencesNum()));
                    contentTv.setText(String.valueOf(dto.getRoomName()));
                    // Uses the main_item_living string when the server sends no status text.
                    typeFlagIv.setText(TextUtils.isEmpty(dto.getStatusDsp()) ? getString(R.string.main_item_living) : dto.getStatusDsp());
                    String roomBgUrl = null;

                    // When living is 0, the card shows the product: its small and big pictures and
                    // its name. For any other value it shows the host's avatar, nickname and room
                    // background, and only then is roomBgUrl set.
                    if (dto.getLiving() == 0) {
                        ImageLoaderHelper.displayImage(imageLoader, dto.getProductPicSmall(), iconIv, defaultImageOptions);
                        nameTv.setText(dto.getProductName());
                        ImageLoaderHelper.displayImage(imageLoader, dto.getProductPicBig(), bigImgIv, homeImageOptions);
                    } else {
                        ImageLoaderHelper.displayImage(imageLoader, dto.getAvatar(), iconIv, defaultImageOptions);
                        nameTv.setText(dto.getNickName());
                        roomBgUrl = dto.getRoomBgPic();
                        ImageLoaderHelper.displayImage(imageLoader, dto.getRoomBgPic(), bigImgIv, homeImageOptions);
                    }

                    // Copied into a final local for the click listener. It stays null for rooms
                    // whose living value is 0.
                    final String temp = roomBgUrl;
                    headerLayout.setOnClickListener(new MiaoBangAdClickListener(this, dto, temp));
                }
            }
        }

        /**
         * livIngUserDTO is replaced with a new object before the type check, so a click on the
         * header placeholder also resets it. Only LiveRoomInfo rows go on to enterSelectedRoom,
         * always as a viewer (false).
         */
        @Override
        protected void onItemClicked(Object data) {
            MyApplication.livIngUserDTO = new RoomDetailResponse();
            if (data != null && data instanceof LiveRoomInfo) {
                selectedRoom = (LiveRoomInfo) data;
                enterSelectedRoom(selectedRoom, false);
            }
        }

        /**
         * Does nothing unless the Tencent login flag is set. It writes the shared room state
         * (CurLiveInfo, MySelfInfo, MyApplication.livIngUserDTO) and coverUrl, which joinLiveRoom
         * then reads. The host branch uses the logged-in user's ids and idStatus 1; the viewer
         * branch uses the room owner's ids and idStatus 0.
         */
        private void enterSelectedRoom(LiveRoomInfo itemRoomInfo, boolean isMineHostId) {

            if (MyApplication.getInstance().getSharePreferenceUtil().isTencentLogin()) {

                long roomId = itemRoomInfo.getRoomId();
                long ownerId = itemRoomInfo.getUserId();
                long productId = itemRoomInfo.getProductId();
                String nickName = itemRoomInfo.getNickName();
                String bgUrl = (itemRoomInfo.getLiving() == 0 ? null : itemRoomInfo.getRoomBgPic()); // 大背景图

                coverUrl = itemRoomInfo.getAvatar();
                CurLiveInfo.setTitle(itemRoomInfo.getRoomName());

                if (isMineHostId) {
                    // The host branch builds its own livIngUserDTO with an audience of zero.
                    MyApplication.livIngUserDTO = new RoomDetailResponse();
                    MyApplication.livIngUserDTO.setUserIdRoom(MyApplication.userDTO.getUserId());
                    MyApplication.livIngUserDTO.setAudienceNum(0);

                    MySelfInfo.getInstance().setIdStatus(1);

                    CurLiveInfo.setHostID(MySelfInfo.getInstance().getId());
                    CurLiveInfo.setRoomNum(MySelfInfo.getInstance().getMyRoomNum());

                    joinLiveRoom(MyApplication.userDTO.getUserId(), MyApplication.userDTO.getNickName(), roomId,
                            productId, isMineHostId, itemRoomInfo.getLiving() == 1, bgUrl);
                } else {

                    MyApplication.livIngUserDTO.setUserIdRoom(ownerId);
                    MyApplication.livIngUserDTO.setAudienceNum(itemRoomInfo.getAudiencesNum());

                    // Sets restoreRoomId to a BigInteger built from a single zero byte, which
                    // equals zero. enterLiveRoom sets it to a stored video id instead.
                    LiveRoomActivity.restoreRoomId = new BigInteger(new byte[]{0});

                    // The long owner id is narrowed to an int. Ids above Integer.MAX_VALUE wrap
                    // around: 2147483648 becomes -2147483648.
                    CurLiveInfo.setRoomNum((int) ownerId);

                    MySelfInfo.getInstance().setIdStatus(0);

                    CurLiveInfo.setHostID(itemRoomInfo.getTxcloudAccname());
                    joinLiveRoom(ownerId, nickName, roomId, productId, isMineHostId, itemRoomInfo.getLiving() == 1,
                            bgUrl);
                }

            }
        }

        // 进入直播间
        private void joinLiveRoom(long userId, String nickName, long roomId, long productId, boolean isMineHost,
                                  boolean live, String bgUrl) {

            // Both branches open the same room screen, but the host branch also requires the
            // Tencent login flag, read through BaseActivity.userPrefs. coverUrl is the field set
            // by enterSelectedRoom, so enterSelectedRoom must run first, or the avatar of the room
            // entered before is used.
            if (isMineHost) {
                if (BaseActivity.userPrefs.isTencentLogin()) {
                    // 跳转直播间
                    IntentNavigator.startLiveRoomWithBigUrl(getContext(), coverUrl, isMineHost, false,
                            userId, nickName, roomId, productId, live, bgUrl);
                }
            } else {
                // 跳转直播间
                IntentNavigator.startLiveRoomWithBigUrl(getContext(), coverUrl, isMineHost, false,
                        userId, nickName, roomId, productId, live, bgUrl);
            }
        }

        /**
         * The type argument is not used; every call requests the whole room list again.
         */
        @Override
        public void loadData(PullFragment.RefreshType type) {
            requestRoomList();
        }

        // 请求直播房间列表
        public void requestRoomList() {
            Protocol13201 request = (Protocol13201) ProtocolRegistry.createRequest(13201);
            TaskManager.getInstance().addRequest(request);

            // Marks a refresh as outstanding and arms the 2.5 s timeout. Whichever runs first, the
            // 13201 reply or RefreshTimeoutTask, sets refreshFinished back to true, and the other
            // then does nothing.
            refreshFinished = false;
            BaseApp.gMainHandler.postDelayed(refreshTimeoutTask, timeoutMs);
        }

        @Override
        public void initView(View view) {
            listView = (PullToRefreshListView) view.findViewById(R.id.pull_view);
            FrameLayout fl = (FrameLayout) view.findViewById(R.id.pull_view_fl);
            listView.setDividerPadding(5);
            fl.setBackgroundColor(getResources().getColor(R.color.color_bg));
        }

        /**
         * Reacts only to the url "home", and only while the pull view is in its RESET state, so a
         * pull already in progress is not restarted. It scrolls to the top and starts a pull
         * refresh.
         */
        public void onEventMainThread(UrlBean event) {
            if (event.getUrl().equals("home")) {
                if (refreshable.getState() == PullToRefreshBase.State.RESET) {
                    refreshable.getRefreshableView().setSelection(0);
                    setRefreshing(false);
                }
            }
        }

        /**
         * True when no room-list request is outstanding. It starts as true, so a 13201 reply that
         * arrives before any request is ignored.
         */
        private boolean refreshFinished = true;

        /**
         * The fragment and the activity both receive ResponseHolderBean, and each filters by
         * message id. A 13201 reply is used only while a request is outstanding; one that arrives
         * after the timeout has fired is dropped.
         */
        public void onEventMainThread(ResponseHolderBean event) {

            if (13201 == event.getResponse().getMessageId()) {
                if (!refreshFinished) {
                    if (refreshTimeoutTask != null) {
                        BaseApp.gMainHandler.removeCallbacks(refreshTimeoutTask);
                    }

                    refreshFinished = true;

                    ProductListResponse response = (ProductListResponse) event.getResponse();

                    // Rebuilds the list from scratch: the placeholder "0" first for the banner
                    // row, then the rooms in server order. With zero rooms, only the placeholder
                    // remains.
                    roomList.clear();
                    roomList.add(0, "0");
                    if (response.getItems().length > 0) {
                        roomList.addAll(Arrays.asList(response.getItems()));
                        for (LiveRoomInfo dto : response.getItems()) {
                            // Loads the blurred background of each room that has one into the
                            // image cache. No listener is passed, so nothing here uses the result.
                            if (!TextUtils.isEmpty(dto.getRoomBgPic())) {
                                // load bg with blur
                                ImageLoader.getInstance().loadImage(BitmapUtils.getBlurImageUrl(dto.getRoomBgPic()),
                                        ImageLoaderHelper.createArgbDisplayOptions(true, R.drawable.start_bg), null);
                            }
                        }
                    } else {
                        roomList.addAll(new ArrayList<LiveRoomInfo>());
                    }

                    setData(roomList);
                    setLoadingMore(false);
                }
            }
        }

        /**
         * Searches the list in order for the first banner whose target link equals url. The result
         * is stored in selectedBannerIndex, -1 if nothing matches, and the activity reads that
         * field right after the call.
         */
        public void findBannerIndex(String url) {
            selectedBannerIndex = -1;
            for (int i = 0; i < banners.size(); i++) {
                if (url.equals(banners.get(i).getTar_link())) {
                    selectedBannerIndex = i;
                    break;
                }
            }
        }

        private int selectedBannerIndex = -1;

        /**
         * Every click calls BuriedReporter.saveBuried with id 20016 and the link, whatever the
         * banner type. Type 2 opens the share page that wraps the link, type 3 opens the link
         * itself, and any other type only records the event. i must be a valid index into banners.
         */
        public void onBannerClick(int i) {
            int type = banners.get(i).getTar_type();
            BannerDTO bannerDTO = banners.get(i);
            BuriedReporter.saveBuried(20016L, 0L, bannerDTO.getTar_link());
            if (type == 2) {
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                // Only the link is URL-encoded; the title is appended as it is. For example, the
                // link "a b&c" becomes tar_link=a%20b%26c.
                String link = HttpUtil.shareUrl + "?tar_link=" + Uri.encode(bannerDTO.getTar_link()) + "&share_title="
                        + bannerDTO.getTar_title();
                intent.putExtra("titleStr", bannerDTO.getTar_title());
                intent.putExtra("urlStr", link);
                intent.putExtra("showShare", 1);
                intent.putExtra("BannerDTO", bannerDTO);
                startActivity(intent);
            } else if (type == 3) {
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("titleStr", bannerDTO.getTar_title());
                intent.putExtra("urlStr", banners.get(i).getTar_link());
                intent.putExtra("showShare", 1);
                intent.putExtra("BannerDTO", bannerDTO);
                startActivity(intent);
            }
        }


        /**
         * Shows the banners cached in the database first, then posts a signed request with no
         * parameters. BannerCallback receives the server reply.
         */
        private void requestBanners() {
            loadBannersFromDb();

            LinkedHashMap<String, String> parameters = new LinkedHashMap<String, String>();
            HttpUtil.postSigned(TAG, HttpUtil.bannerUrl, parameters,
                    new BannerCallback(this));
        }

        /**
         * Only a reply with code 0 and at least one banner replaces the cache. The in-memory list
         * and the database table are cleared and refilled in the same order, then handler2 gets
         * message 309. A failed or empty reply leaves the cached banners in place.
         */
        public void onEventMainThread(BannerImgRes res) {
            if (res.getCode() == 0) {
                bannerCount = res.getBanners().size();
                if (bannerCount >= 1) {
                    banners.clear();
                    BannerDao.deleteBannerList();
                    for (int i = 0; i < bannerCount; i++) {
                        BannerRes bannerRes = (BannerRes) res.getBanners().get(i);
                        BannerDTO bdto = new BannerDTO();
                        BannerMapper.copyBanner(bdto, bannerRes);
                        banners.add(bdto);
                    }
                    BannerDao.saveBannerList(banners);
                    if (!ValidateUtils.isListEmpty(banners)) {
                        // 刷新缓存广告图列表
                        handler2.sendEmptyMessage(309);
                    }
                }
            }
        }

        /**
         * Replaces the banners reference with whatever the database holds. bannerCount and message
         * 309 are updated only when that list is non-empty.
         */
        public void loadBannersFromDb() {
            banners = BannerDao.findAllBanner();
            if (!ValidateUtils.isListEmpty(banners)) {
                bannerCount = banners.size();
                handler2.sendEmptyMessage(309);
            }
        }

        /**
         * Set in the constructor to a MiaoBangBannerHandler. It receives message 309 whenever a
         * banner list is ready.
         */
        private Handler handler2;
        private DelayedLoadTask delayedLoadTask = new DelayedLoadTask();
        /**
         * The second EventBus subscriber, registered in onCreate and unregistered in onDestroy.
         */
        private Object busListener = new MiaoBangRefreshSubscriber(this);

        public static DelayedLoadTask getDelayedLoadTask(MiaoBangFragment fragment) {
            return fragment.delayedLoadTask;
        }

        /**
         * Waits for the socket. If SocketClient.connected is set, it hides the no-network bar,
         * shows loading and reloads the whole list. Otherwise it posts itself again after 1000 ms,
         * so it keeps checking once a second until the socket connects or onDestroy removes it.
         */
        public class DelayedLoadTask implements Runnable {
            private DelayedLoadTask() {
            }

            @Override
            public void run() {
                if (SocketClient.connected.get()) {
                    noNetworkView.setVisibility(View.INVISIBLE);
                    MiaoBangFragment.this.showLoadingIfHidden();
                    loadData(PullFragment.RefreshType.ReplaceAll);
                } else {
                    BaseApp.gMainHandler.postDelayed(MiaoBangFragment.getDelayedLoadTask(MiaoBangFragment.this), 1000);
                }
            }
        }

        /**
         * Returns false because this fragment registers with EventBus directly in onCreate and
         * unregisters in onDestroy.
         */
        @Override
        public boolean shouldRegisterEventBus() {
            return false;
        }

        @Override
        public boolean shouldRegisterListener() {
            return false;
        }

        RefreshTimeoutTask refreshTimeoutTask = new RefreshTimeoutTask();

        /**
         * Runs on the main handler timeoutMs after requestRoomList. If no reply has arrived yet,
         * it shows the current roomList, which may be the previous rooms or empty, ends load-more
         * and marks the refresh finished so the late reply is ignored.
         */
        class RefreshTimeoutTask implements Runnable {
            private RefreshTimeoutTask() {
            }

            @Override
            public void run() {
                if(!refreshFinished) {
                    setData(roomList);
                    setLoadingMore(false);
                    refreshFinished = true;
                }
            }
        }
    }

    /**
     * Logs in quickly with the stored cookie through request 10003. loginPending is set first, so
     * a CONNECT_ZC event that arrives meanwhile does not start a second login. If createRequest
     * returns null, the order and core protocols are registered and creation is tried once more.
     * Only "***" or an empty string is logged in place of the cookie. Platform 3 puts the union id
     * into the device info JSON; other platforms pass an empty string.
     */
    public void sendLoginCookie(String loginCookie) {
        loginPending = true;

        Logger.infoFormatFrom("TabHomeActivity", "----sendLoginCookie(%s)",
                TextUtils.isEmpty(loginCookie) ? "" : "***");

        AccountBindRequest request = (AccountBindRequest) ProtocolRegistry.createRequest(10003);
        if (request == null) {
            ShopProtocols.registerOrderProtocols();
            ShopProtocols.registerCoreProtocols();

            request = (AccountBindRequest) ProtocolRegistry.createRequest(10003);
        }
        request.setAccount(loginCookie);
        String taid = (userPrefs.getPlatform() == 3 ? userPrefs.getUnionId() : "");

        request.setCredential(DeviceUtils.buildInfoJson(taid));

        TaskManager.getInstance().addRequest(request);

    }

    /**
     * Full login through request 10000, sent after a 10003 reply when the platform is not 1.
     * Profile fields come from MyApplication.userDTO, which is loaded from UserDao by the stored
     * user id if it is missing. If no user is found, only the platform, the account and OS type 2
     * are sent.
     */
    public void sendLogin() {
        loginPending = true;

        System.out.println("----------------------sendLogin------");
        ThirdPartyLoginRequest request = (ThirdPartyLoginRequest) ProtocolRegistry.createRequest(10000);
        if (request == null) {
            ShopProtocols.registerOrderProtocols();
            ShopProtocols.registerCoreProtocols();

            request = (ThirdPartyLoginRequest) ProtocolRegistry.createRequest(10000);
        }
        request.setPlatform(userPrefs.getPlatform());
        request.setPlatformAccount(userPrefs.getPlatformAccount());
        request.setOsType((short) 2);

        if (MyApplication.userDTO == null) {
            MyApplication.userDTO = UserDao.findUserDTOById(userPrefs.getUserId());
        }

        if (MyApplication.userDTO != null) {
            request.setNickName(MyApplication.userDTO.getNickName());
            request.setPicAvatar(MyApplication.userDTO.getAvatar());
            request.setSex(MyApplication.userDTO.getSex());
            request.setVerifiedInfo("");
            request.setToken("");
            request.setBirthday(MyApplication.userDTO.getBirthday());
            request.setLocation1(MyApplication.userDTO.getLocation_1());
            request.setLocation2(MyApplication.userDTO.getLocation_2());

            String taid = (userPrefs.getPlatform() == 3 ? userPrefs.getUnionId() : "");

            request.setUserInfo(DeviceUtils.buildInfoJson(taid));

        }
        System.out.println("------重连登入----" + request.toString());
        TaskManager.getInstance().addRequest(request);

    }

    /**
     * Shows the dot right away without touching the stored red-icon flag.
     */
    public void onEventMainThread(KeyBean event) {
        if ("redIcon".equals(event.getKey())) {
            rightDotView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Nothing happens for a null or empty record list. Otherwise each order record becomes an
     * AccountInfoResponse, and the list goes to enqueueOrders. The name goes to both name and
     * label, goodsId to time, orderId to balance through its decimal string, isCard to level and
     * isBlack to status.
     */
    public void onEventMainThread(SubmitOrderRecordRes res) {
        if (res.getSubmitOrderRecord() != null && res.getSubmitOrderRecord().getItems() != null
                && res.getSubmitOrderRecord().getItems().size() > 0) {
            List<AccountInfoResponse> orderList = new ArrayList<AccountInfoResponse>();
            int size = res.getSubmitOrderRecord().getItems().size();
            for (int i = 0; i < size; i++) {
                SubmitOrderRecordRes.SubmitOrderRecordBean.ItemsBean item = (SubmitOrderRecordRes.SubmitOrderRecordBean.ItemsBean) res
                        .getSubmitOrderRecord().getItems().get(i);
                AccountInfoResponse order = new AccountInfoResponse();
                order.setName(item.getName());
                order.setTime(item.getGoodsId());

                order.setLabel(item.getName());
                order.setBalance(new BigInteger(String.valueOf(item.getOrderId())));
                // Narrowing to short keeps the low 16 bits. Values from -32768 to 32767 pass
                // unchanged; 70000 would become 4464.
                order.setLevel((short) item.getIsCard());
                order.setStatus((short) item.getIsBlack());

                orderList.add(order);
            }
            enqueueOrders(orderList);
        }
    }

    /**
     * CONNECT_CL calls reconnect() only when netWorkState is null, or when it is CONNECT_YC and
     * the retry count exceeds maxRetryCount. After a successful login netWorkState is CONNECT_LG,
     * so a CONNECT_CL then does nothing. CONNECT_YC only shows a toast. CONNECT_ZC starts a cookie
     * login unless the user was kicked or a login is pending; without a stored cookie it shows the
     * relogin message instead.
     */
    public void onEventMainThread(NameBean event) {

        System.out.println(MyApplication.netWorkState + "----------------接收到重连通知----------state:" + event.getName());

        if ("CONNECT_CL".equals(event.getName())) {
            if ("CONNECT_YC".equals(MyApplication.netWorkState)) {
                if (SocketClient.retryCount > SocketClient.maxRetryCount) {
                    reconnect();
                }

            } else if (MyApplication.netWorkState == null) {
                reconnect();
            }
        } else if ("CONNECT_YC".equals(event.getName())) {
            ToastUtil.showToast(this, getString(R.string.network_is_broken));
        } else if ("CONNECT_ZC".equals(event.getName())) {
            // The cookie is masked in this printed line.
            System.out.println(kicked + "---------------" + loginPending + "---------------"
                    + (TextUtils.isEmpty(userPrefs.getLoginCookie()) ? "" : "***"));
            if (kicked || loginPending) {
                return;
            }
            if (!ValidateUtils.isAnyBlank(userPrefs.getLoginCookie())) {
                sendLoginCookie(userPrefs.getLoginCookie());

                // Message 311 reaches messageHandler 3 s later, whether or not the 10003 reply has
                // arrived.
                messageHandler.sendEmptyMessageDelayed(311, 3000);
            } else {
                showMessageDialog(getString(R.string.login_error_relogin));
            }
        }
    }


    /**
     * False shows the no-network bar. True hides it and replays the event as CONNECT_CL, so the
     * rules in the NameBean handler decide whether to reconnect.
     */
    public void onEventMainThread(BooleanEvent event) {
        if (!event.getValue()) {
            noNetworkView.setVisibility(View.VISIBLE);
        } else {
            noNetworkView.setVisibility(View.GONE);

            onEventMainThread(new NameBean("CONNECT_CL"));
        }
    }

    /**
     * Resets the socket retry count before posting the connect work, so the new attempt counts
     * from zero. workHandler is inherited and receives TabHomeConnectRunnable.
     */
    private void reconnect() {
        SocketClient.getInstance().resetRetryCount();
        workHandler.post(new TabHomeConnectRunnable(this));
    }

    /**
     * Handles server replies by message id and ignores any id not listed here. Replies 10003 and
     * 10000 both clear loginPending.
     */
    public void onEventMainThread(ResponseHolderBean event) {

        if (10003 == event.getResponse().getMessageId()) {

            // Every 10003 reply takes this path, and its ack result is only logged. Platform 1
            // logs out fully and returns to the login screen. Other platforms fall through to
            // sendLogin, which sets loginPending again.
            AckResponse ackResponse = (AckResponse) event.getResponse();
            loginPending = false;

            if (userPrefs.getPlatform() == 1) {
                if (loginHelper != null) {
                    loginHelper.imLogout();
                }
                // Logout order: IM logout, then preference logout and cleared login info, then the
                // shared user and bitmaps are dropped before the login screen starts and this
                // activity finishes.
                userPrefs.logout();
                userPrefs.clearLoginInfo(userPrefs);

                MyApplication.userDTO = null;
                MyApplication.clearBitmap();

                IntentNavigator.startLogin(this);
                finish();
            } else {
                sendLogin();
            }
            Logger.infoFormatFrom("TabHomeActivity", "fast login error: %s", String.valueOf(ackResponse.getResult()));
        } else if (10000 == event.getResponse().getMessageId()) {

            loginInfo = (UserInfoResponse) event.getResponse();

            System.out.println("---main_login_success---" + loginInfo.toString());

            loginPending = false;

            Logger.infoFormatFrom("TabHomeActivity", "10000 login success:%s", loginInfo.toString());

            // Result 1 means success. Any other result disables SwitchStates, and result 5 also
            // sends request 10007.
            if (loginInfo.getResult() == 1) {
                SwitchStates.enabled = true;

                // The privilege level picks the heart drawable set: 0 gives drawableId1_9, 1 or 2
                // gives drawableId10_69, 3 or 4 gives drawableId70, and any other value, such as 7
                // or -1, gives drawableId1_9.
                if (loginInfo.getPrivilege() == 0) {
                    HeartLayout.drawableIds = HeartLayout.drawableId1_9;
                } else if (loginInfo.getPrivilege() == 1 || loginInfo.getPrivilege() == 2) {
                    HeartLayout.drawableIds = HeartLayout.drawableId10_69;
                } else if (loginInfo.getPrivilege() == 3 || loginInfo.getPrivilege() == 4) {
                    HeartLayout.drawableIds = HeartLayout.drawableId70;
                } else {
                    HeartLayout.drawableIds = HeartLayout.drawableId1_9;
                }

                // With netWorkState set to CONNECT_LG, later CONNECT_CL events no longer
                // reconnect, because that handler acts only on null or CONNECT_YC.
                MyApplication.netWorkState = "CONNECT_LG";
                userPrefs.setLogin(true);
                userPrefs.setUserId(loginInfo.getUserId());

                // A pending live-room red count moves to the other counter and is zeroed: 3
                // becomes LsRedNum 3 and LiveRoomRedNum 0.
                if (userPrefs.getLiveRoomRedNum() > 0) {
                    userPrefs.setLsRedNum(userPrefs.getLiveRoomRedNum());
                    userPrefs.setLiveRoomRedNum(0);
                }

                // The new cookie and the time it was saved feed the next fast login on CONNECT_ZC.
                userPrefs.setLoginCookie(loginInfo.getLoginCookie());
                userPrefs.setCookieTime(System.currentTimeMillis());
                userPrefs.setCreateTime(loginInfo.getCreatetime());

                userPrefs.setLastUserId(loginInfo.getUserId());
                userPrefs.setPhoneBind(loginInfo.getPhone());
                userPrefs.setQqBind(loginInfo.getQq());
                userPrefs.setWxBind(loginInfo.getWeixin());
                userPrefs.setXlBind(loginInfo.getWeibo());
                userPrefs.setAlterPicNum(loginInfo.getAlterPicNum());

                MyApplication.setUserID(loginInfo.getUserId());

                // An existing user object is reused, so every holder of MyApplication.userDTO sees
                // the updated fields.
                if (MyApplication.userDTO == null) {
                    MyApplication.userDTO = new UserDTO();
                }

                UserMapper.fillUser(loginInfo, MyApplication.userDTO);

                UserDao.saveUser(MyApplication.userDTO);

                // The auto-login branch runs only once, because isAutoLogin is cleared inside it.
                // Later re-logins in this process take the else branch.
                if (MyApplication.isAutoLogin) {
                    requestUserSign(loginInfo.getTxcloudAccname());
                    MyApplication.getInstance().setAlias(String.valueOf(loginInfo.getUserId()));
                    MyApplication.isAutoLogin = false;

                    if (MyApplication.userDTO != null && MyApplication.userDTO.getUserId() != 0) {
                        LinkedHashMap<String, String> parameters = new LinkedHashMap<>();
                        parameters.put("gainerId", "" + MyApplication.userDTO.getUserId());
                        // The timestamp is in whole seconds: 12345678 ms becomes 12345.
                        parameters.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                        HttpUtil.postSignedTyped(
                                "TabHomeActivity", HttpUtil.submitOrderRecordUrl, parameters,
                                SubmitOrderRecordRes.class);
                    }

                    requestAddressStatus();

                    if (loginInfo.getUserIdRoomLastLogout() > 0) {
                        requestLiveState();
                    }

                    // Reloads the room list now that the session is established.
                    if (miaoBangFragment != null) {
                        miaoBangFragment.loadData(PullFragment.RefreshType.ReplaceAll);
                    }
                } else {
                    // On a re-login, a room left open at the last logout is checked only when
                    // LiveRoomActivity.liveState is not "1". With a stored room number the live
                    // state is requested; without one, bare request 13112 is sent.
                    if (loginInfo.getUserIdRoomLastLogout() > 0 && !"1".equals(LiveRoomActivity.liveState)) {
                        if (userPrefs.getRoomUserRoomNum() > 0) {
                            requestLiveState();
                        } else {
                            BareRequest13112 request = (BareRequest13112) ProtocolRegistry.createRequest(13112);
                            TaskManager.getInstance().addRequest(request);
                        }
                    }

                    MessageSender.getInstance().sendEmptyCommandF();
                }

                String userID = loginInfo.getTxcloudAccname();
                MySelfInfo.getInstance().setId(userID);
                // The long user id is narrowed to an int for the room number and wraps like any
                // int cast.
                MySelfInfo.getInstance().setMyRoomNum((int) loginInfo.getUserId());

            } else {
                SwitchStates.enabled = false;

                if (loginInfo.getResult() == 5) {
                    PingRequest pingRequest = (PingRequest) ProtocolRegistry.createRequest(10007);
                    TaskManager.getInstance().addRequest(pingRequest);
                }
            }

        } else if (11035 == event.getResponse().getMessageId()) {
            // A non-zero ret sets hasAddress. A null response or ret 0 clears it.
            ThreeTextResponse addressResponse = (ThreeTextResponse) event.getResponse();
            if (addressResponse != null && addressResponse.getRet() != 0) {
                MyApplication.hasAddress = true;
            } else {
                MyApplication.hasAddress = false;
            }
        } else if (10007 == event.getResponse().getMessageId()) {

            FlagResponse flagResponse = (FlagResponse) event.getResponse();

            System.out.println("被动退出登录10007-----" + (int) flagResponse.getFlag());

            // Flags 0 and 1 do nothing. Flags 2, 6, 7 and 9 set kicked and so block later
            // automatic re-logins, while 4 and 5 show a dialog but leave kicked unchanged. For 6
            // or 7 while liveState is "1", a SessionBean("0") is posted instead of a dialog. Any
            // other flag is ignored.
            if (flagResponse.getFlag() == 1 || flagResponse.getFlag() == 0) {
                // these flags need no dialog
            } else if (flagResponse.getFlag() == 2) {
                kicked = true;
                kickReason = 2;
                showKickDialog(getString(R.string.kick_off_by_admin));
            } else if (flagResponse.getFlag() == 4) {
                kickReason = 2;
                showKickDialog(getString(R.string.server_error));
            } else if (flagResponse.getFlag() == 5) {
                kickReason = 2;
                showKickDialog(getString(R.string.login_fail));
            } else if (flagResponse.getFlag() == 6 || flagResponse.getFlag() == 7) {
                kicked = true;

                if (!"1".equals(LiveRoomActivity.liveState)) {
                    kickReason = 2;
                    showKickDialog(getString(R.string.relogin_tips));
                } else {
                    EventBus.getDefault().post(new SessionBean("0"));
                }
            } else if (flagResponse.getFlag() == 9) {
                kicked = true;
                kickReason = 2;
                showKickDialog(getString(R.string.server_is_closed));
            }
        } else if (event.getResponse().getMessageId() == 13702) {
            Logger.infoFrom("Live_Video_Prefix::", "receiver 13702 because last living exception");
            // No continue-living dialog is shown while EventBusHelper reports isShowing.
            if (EventBusHelper.getInstance().isShowing()) {
                return;
            }
            showContinueLivingDialog((PrivacySettingResponse) event.getResponse());
        } else if (13501 == event.getResponse().getMessageId()) {
            AuthLevelResponse authLevelResponse = (AuthLevelResponse) event.getResponse();
            if (MyApplication.userDTO != null) {
                MyApplication.userDTO.setAuth_lv(authLevelResponse.getAuthLevel());
            }
        } else if (13502 == event.getResponse().getMessageId()) {
            UrlResponse urlResponse = (UrlResponse) event.getResponse();
            // Only a non-blank URL replaces the stored room background.
            if (MyApplication.userDTO != null && !ValidateUtils.isAnyBlank(urlResponse.getUrl())) {
                MyApplication.userDTO.setRoomBgPic(urlResponse.getUrl());
            }
        }
    }

    public void onEventMainThread(EmptyBean event) {
        reconnectFlag.set(true);
    }

    /**
     * kickReason takes the event code even when the message is blank and no dialog is shown.
     */
    public void onEventMainThread(CodeMessageBean event) {
        kickReason = event.getCode();

        if (!ValidateUtils.isAnyBlank(event.getMessage())) {
            showKickDialog(event.getMessage());
        }
    }

    /**
     * The dialog is built once, with the message of the first call, and then reused. Later calls
     * show the cached dialog, so a different message passed later does not change its text.
     */
    private void showKickDialog(String message) {

        if (messageDialog == null) {
            messageDialog = ToastUtil.buildDialog(false, false, this, message, dialogListener).create();
        }

        messageDialog.show();
    }

    /**
     * Each time the window gains focus, TabHomeDeferredRunnable runs through BaseApp.runAsyncDelay
     * 200 ms later. Losing focus schedules nothing.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            BaseApp.runAsyncDelay(new TabHomeDeferredRunnable(this), 200);
        }
    }

    /**
     * Sends request 13102 only when a room number is stored, with an empty cloud id and 600 as the
     * minimum save length.
     */
    private void requestLiveState() {
        if (userPrefs.getRoomUserRoomNum() > 0) {
            CloudRecordConfigRequest request = (CloudRecordConfigRequest) ProtocolRegistry.createRequest(13102);
            request.setTxCloudId("");
            request.setMinTimeLenForSave(600);

            TaskManager.getInstance().addRequest(request);
        }
    }

    /**
     * Token 1 opens the order-issue screen, 3 enters the noticed live room, 4 opens the notice
     * link and 7 opens the message list. Notice info is cleared after every token, including
     * tokens not listed here.
     */
    public void onEventMainThread(TokenBean event) {
        if ("1".equals(event.getToken())) {
            joinRoom();
        } else if ("3".equals(event.getToken())) {
            enterLiveRoom();
        } else if ("4".equals(event.getToken())) {
            if (!ValidateUtils.isAnyBlank(userPrefs.getNoticeLink())) {
                if (miaoBangFragment != null) {
                    // If the notice link matches a banner, that banner's click handling is reused,
                    // including its page choice and its report. Otherwise the link opens in a
                    // plain web view with an empty title.
                    miaoBangFragment.findBannerIndex(userPrefs.getNoticeLink());
                    if (miaoBangFragment.selectedBannerIndex == -1) {
                        IntentNavigator.startWebView(this, "", userPrefs.getNoticeLink());
                    } else {
                        miaoBangFragment.onBannerClick(miaoBangFragment.selectedBannerIndex);
                    }
                } else {
                    IntentNavigator.startWebView(this, "", userPrefs.getNoticeLink());
                }
            }
        } else if ("7".equals(event.getToken())) {
            // 消息
            startActivityOf(MessageActivity.class);

            userPrefs.setMyRedIcon(false);
        }
        userPrefs.clearNoticeInfo();
    }

    /**
     * Sends the version name and the type ANDROID. AppVersionCallback handles the reply, and the
     * TabHomeActivity tag lets onDestroy cancel the call.
     */
    private void checkAppVersion() {
        LinkedHashMap<String, String> parameters = new LinkedHashMap<String, String>();
        parameters.put("version", DeviceUtils.getVersionName());
        parameters.put("type", "ANDROID");
        HttpUtil.getSignedRequest(
                "TabHomeActivity",
                HttpUtil.appVersionUrl,
                parameters,
                new AppVersionCallback(this));
    }

    /**
     * These static getters and setters expose private state to code outside this class. Each
     * setter returns the value it stores.
     */
    public static Dialog getMessageDialog(TabHomeActivity instance) {
        return instance.messageDialog;
    }

    public static String getPendingMessage(TabHomeActivity instance) {
        return instance.pendingMessage;
    }

    public static UploadAppDialog getUploadDialog(TabHomeActivity instance) {
        return instance.uploadDialog;
    }

    public static String setPendingMessage(TabHomeActivity instance, String message) {
        instance.pendingMessage = message;
        return message;
    }

    public static UploadAppDialog setUploadDialog(TabHomeActivity instance, UploadAppDialog dialog) {
        instance.uploadDialog = dialog;
        return dialog;
    }

    public static void launchWirelessSettings(TabHomeActivity instance) {
        instance.openWirelessSettings();
    }

    /**
     * Called by TabHomeDeferredRunnable once the window regains focus after an EmptyBean set the
     * reconnect flag; it enters the stored push room again.
     */
    public void reconnectLive() {
        enterLiveRoom();
    }

    /**
     * Enters the room stored from a notice, but only when the Tencent login flag is set and all
     * four stored notice ids are non-zero; otherwise it does nothing. An existing livIngUserDTO is
     * kept, and one is created only if missing. restoreRoomId is set to the notice video id,
     * unlike the zero set for a list click.
     */
    public void enterLiveRoom() {

        if (MyApplication.getInstance().getSharePreferenceUtil().isTencentLogin() && userPrefs.getNoticeRoomId() != 0
                && userPrefs.getNoticeTxcloudId() != 0 && userPrefs.getNoticeTarId() != 0
                && userPrefs.getNoticeVideoId() != 0) {

            CurLiveInfo.setTitle(" ");
            CurLiveInfo.setHostID(String.valueOf(userPrefs.getNoticeRoomId()));
            // Narrowed to an int, like the other room numbers.
            CurLiveInfo.setRoomNum((int) userPrefs.getNoticeTxcloudId());

            if (MyApplication.livIngUserDTO == null) {
                MyApplication.livIngUserDTO = new RoomDetailResponse();
                MyApplication.livIngUserDTO.setUserIdRoom(userPrefs.getNoticeTarId());
                MyApplication.livIngUserDTO.setAudienceNum(0);

            }

            LiveRoomActivity.restoreRoomId = BigInteger.valueOf(userPrefs.getNoticeVideoId());
            MySelfInfo.getInstance().setIdStatus(0);
            // 跳转直播间
            IntentNavigator.startLiveRoom(this, userPrefs.getNoticeAvatar(), false, false,
                    userPrefs.getNoticeTarId(), userPrefs.getNoticeName(),
                    userPrefs.getNoticeVideoId(), userPrefs.getProductId(), true);
        }

    }

    public static boolean setLoginPending(TabHomeActivity instance, boolean loginPending) {
        instance.loginPending = loginPending;
        return loginPending;
    }

    public static Dialog setAlertDialog(TabHomeActivity instance, Dialog dialog) {
        instance.alertDialog = dialog;
        return dialog;
    }

    public static Dialog setPendingDialog(TabHomeActivity instance, Dialog dialog) {
        instance.pendingDialog = dialog;
        return dialog;
    }

    public static Dialog getAlertDialog(TabHomeActivity instance) {
        return instance.alertDialog;
    }

    public static AtomicBoolean getReconnectFlag(TabHomeActivity instance) {
        return instance.reconnectFlag;
    }

    public static Dialog getLoadingDialog(TabHomeActivity instance) {
        return instance.loadingDialog;
    }

    public static int getChannel(TabHomeActivity instance) {
        return instance.channel;
    }

    public static Dialog getPendingDialog(TabHomeActivity instance) {
        return instance.pendingDialog;
    }

    public static String setPendingText(TabHomeActivity instance, String text) {
        instance.pendingText = text;
        return text;
    }

    public static short getKickReason(TabHomeActivity instance) {
        return instance.kickReason;
    }

    private String pendingText = "";

    public static String getPendingText(TabHomeActivity instance) {
        return instance.pendingText;
    }

    public static View.OnClickListener getRightClickListener(TabHomeActivity instance) {
        return instance.rightClickListener;
    }

    private View.OnClickListener rightClickListener = new TabHomeUploadClickListener(this);


    /**
     * Opens the order-issue screen for the stored product id. A blank stored price becomes "0".
     * Any other price must be an integer string, because new BigInteger throws
     * NumberFormatException for input such as "12.5".
     */
    public void joinRoom() {
        liveRoomId = userPrefs.getProductId();
        String orderPrice = userPrefs.getIuuse();
        if (ValidateUtils.isAnyBlank(orderPrice)) {
            orderPrice = "0";
        }
        IntentNavigator.startBoxOfficeIssue(this, liveRoomId, new BigInteger(orderPrice));
    }

    /**
     * On success, a pending notice of type 1 or 3 is handled the same way as TokenBean tokens 1
     * and 3. Then the notice info is cleared, the empty command is sent and the clipboard text
     * goes to loginImIfNeeded. On failure, it stops the Qavsdk context and returns to the login
     * screen.
     */
    @Override
    public void onLoginStateChanged(boolean status) {
        Logger.infoFormatFrom("Live_Video_Prefix::", "TabHomeActivity->tencent login callback:%b", status);
        if (status) {

            if ("1".equals(userPrefs.getNoticeType())) {
                joinRoom();
            } else if ("3".equals(userPrefs.getNoticeType())) {
                enterLiveRoom();
            }
            userPrefs.clearNoticeInfo();

            MessageSender.getInstance().sendEmptyCommandF();

            loginImIfNeeded(ClipboardUtils.paste(this));
        } else {
            // 回退到登录界面
            QavsdkControl.getInstance().stopContext();

            IntentNavigator.startLogin(this);
            finish();
        }
    }

    /**
     * A signed GET with no parameters, tagged with getLocalClassName(). ConsumeDescriptionCallback
     * handles the reply.
     */
    private void requestHomeData() {
        HttpUtil.getSignedRequest(getLocalClassName(), HttpUtil.consumeDescriptionUrl,
                new LinkedHashMap<String, String>(), new ConsumeDescriptionCallback(this));
    }

}
