/*
 * Shows the ranking screen for one product's draws: a horizontal strip of issues, the top three
 * participants in a list header, the remaining participants in a pull-to-refresh list, and the
 * current user's own count and last time. onCreate reads the product, issue and room extras,
 * builds the views and sends request 13401, and every reply comes back through onEventMainThread,
 * which acts only while the activity is resumed. The 13401 reply fills the issue strip, picks the
 * issue (the first one when the issue extra was blank or 0) and sends 13402 for its participants.
 * Each 13402 reply either starts a fresh list, when page is still 1, or appends to it, and
 * scrolling to the end of a full page sends the next 13402. Tapping the rank label sends 13250 for
 * the user's records when their count is positive, otherwise a no-number window opens, and both
 * windows appear together with friendView, whose tap dismisses them.
 */
package com.torrizo.shop.live.activity.wode;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.torrizo.ark.base.BaseApp;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.http.HttpUtil;
import com.torrizo.shop.live.view.RoundImageView;
import com.torrizo.shop.live.view.horizontalView.WKScrollView;
import com.torrizo.shop.live.view.refresh.PullToRefreshListView;
import com.torrizo.shop.live.view.window.BoxNoNumWindow;
import com.torrizo.shop.live.view.window.SecondListRecordWindow;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.live.gift.IntentNavigator;
import app.live.gift.ImageLoaderHelper;
import app.live.gift.ResponseHolderBean;
import app.live.gift.ProtocolRegistry;
import app.live.gift.SecondaryRegistry;
import app.live.gift.CountResult;
import app.live.gift.IssueState;
import app.live.gift.PlayerProfile;
import app.live.gift.Protocol13250;
import app.live.gift.Protocol13401;
import app.live.gift.Protocol13402;
import app.live.gift.ProductIssueListResponse;
import app.live.gift.ProductSlotListResponse;
import app.live.gift.LuckyProductDetailResponse;
import app.live.gift.TaskManager;
import app.live.gift.ValidateUtils;
import app.live.gift.DateUtils;
import app.live.gift.GradeIconUtils;
import app.live.gift.ToastUtil;
import app.live.gift.EventBus;
import app.live.gift.ImageLoader;
import app.live.gift.BoxofficeRefreshListener;
import app.live.gift.BoxofficeDataListener;
import app.live.gift.BoxofficeCountdownListener;
import app.live.gift.BoxofficeItemClickListener;
import app.live.gift.BoxofficeRecordDismissListener;
import app.live.gift.BoxofficeScrollRunnable;
import app.live.gift.BoxofficeRefreshDoneCallback;
import app.live.gift.ShopBoxScrollAdapter;
import app.live.gift.BoxOfficeAdapter;

/**
 * Acts as its own click listener for the rank label, detail icon, friendView and the three place
 * boxes, and as the scroll listener of the participant list so it can track the visible rows and
 * trigger the next page.
 */
public class WoDeBoxcofficeActivity extends BaseActivity implements View.OnClickListener,
		AbsListView.OnScrollListener {
	/**
	 * Views of the first-place box inside headerView; oneParticipateLayout, oneWinLayout,
	 * countdownView and bindLayout are switched by the draw state carried in each first-page 13402
	 * reply.
	 */
	private TextView oneNameText;
	private ImageView oneSexIcon;
	private ImageView oneBgImage;
	private ImageView oneCertifyIcon;
	private TextView oneCountText;
	private ImageView oneLevelIcon;
	private TextView oneGradeText;
	private TextView oneAddressText;
	private TextView oneIpText;
	private TextView oneDateText;
	private TextView oneWinCountText;
	private LinearLayout oneParticipateLayout;
	private LinearLayout oneWinLayout;
	private TextView oneBonusText;
	private CountdownView countdownView;

	private LinearLayout bindLayout;
	private TextView bindNumberText;
	private ImageView detailIcon;

	/**
	 * Second- and third-place boxes in headerView; showTopThree hides them when fewer than two or
	 * three participants came back.
	 */
	private RelativeLayout twoLayout;
	private RoundImageView twoAvatar;
	private TextView twoNameText;
	private ImageView twoSexIcon;
	private ImageView twoBgImage;
	private ImageView twoCertifyIcon;
	private TextView twoCountText;
	private ImageView twoLevelIcon;
	private TextView twoGradeText;
	private TextView twoAddressText;
	private TextView twoIpText;
	private TextView twoDateText;

	private RelativeLayout threeLayout;
	private RoundImageView threeAvatar;
	private TextView threeNameText;
	private ImageView threeSexIcon;
	private ImageView threeBgImage;
	private ImageView threeCertifyIcon;
	private TextView threeCountText;
	private ImageView threeLevelIcon;
	private TextView threeGradeText;
	private TextView threeAddressText;
	private TextView threeIpText;
	private TextView threeDateText;

	private SecondListRecordWindow recordWindow;// 投注记录
	private BoxNoNumWindow noNumWindow;// 没有号码弹出框
	private View friendView;

	/**
	 * Set in onResume and cleared in onPause; onEventMainThread drops every reply that arrives
	 * while it is false, so a reply landing while paused is lost, not deferred.
	 */
	private boolean resumed;
	private PullToRefreshListView refreshListView;
	private ListView listView;// 当前显示列表
	private View loadingView;

	/**
	 * Used as a running offset, not a page index: each non-empty 13402 reply adds its item count,
	 * so after a first reply of 15 items the next request sends 16. It stays 1 until a non-empty
	 * reply arrives, and the value 1 is what marks a reply as the first page.
	 */
	private long page = 1;// 用户列表参与记录页数
	/**
	 * Cleared before a load-more request is sent and set again only from a non-empty reply, true
	 * when that reply held at least pageSize items; an empty later reply leaves it false, which
	 * stops further loading.
	 */
	private boolean hasMore = true;
	/**
	 * Expected size of a full 13402 reply; used both to decide hasMore and to check that the
	 * fetched row count sits on a page boundary before loading more.
	 */
	private short pageSize = 15;
	/**
	 * Both are updated on every onScroll; firstVisibleItem is applied again after each list
	 * refresh so the list is kept at the row last reported.
	 */
	private int firstVisibleItem = 0;
	private int lastVisibleItem = 0;

	/**
	 * True while emptyView is the list header in place of headerView; guards against adding either
	 * header twice.
	 */
	private boolean emptyShown;
	/**
	 * topList holds at most the first three rows of the first page and feeds the header boxes;
	 * restList holds everything after them and is the list the adapter shows.
	 */
	private List<PlayerProfile> topList;
	private List<PlayerProfile> restList;
	private BoxOfficeAdapter listAdapter;
	private LinearLayout emptyView;// 没数据时的显示界面//"tab_live_rb_null"
	private TextView emptyText;// "base_data_null_txt"
	private LayoutInflater inflater;
	private LinearLayout emptyLayout;// "lin_new_null"
	private LinearLayout headerView;
	private RelativeLayout rootLayout2;
	private TextView rankText;// 投注记录
	private LinearLayout userLayout;//"my_gx_pm_lin"当前用户信息/排行

	/**
	 * Stays 0 when the extra was blank or 0, which the 13401 handler reads as asking for the
	 * newest issue and replaces with the first issue it receives.
	 */
	private BigInteger issueId;// 要显示哪一期
	/**
	 * Taken from the intent, then overwritten from each 13401 reply before the 13402 request is
	 * built from it.
	 */
	private long productId;// 产品Id
	private RoundImageView myAvatar;
	private TextView myNameText;
	private ImageView mySexIcon;
	private ImageView myGradeIcon;
	private TextView myGradeText;
	private TextView myCountText;
	private TextView myDateText;
	private RelativeLayout boxHorQhLayout;// "box_hor_qh_re"
	private RelativeLayout oneLayout;// 一等奖Layout/"box_one_all_layout"
	private RoundImageView oneAvatar;// 一等奖头像/"box_one_icon"
	private boolean fastInRoom;// 是否快速进入房间
	private boolean createRoom;// 是否当前进入创建的房间
	private long userId;
	private long roomId;
	/**
	 * Current user's participation count from the last 13402 reply; a positive value lets the rank
	 * label request records, otherwise it opens the no-number window.
	 */
	private long myRank;

	/**
	 * Updated only when the issue id is found in a 13401 reply; left unchanged when it is absent
	 * or when the newest issue is taken.
	 */
	private int selectedPos = 0;// 当前选中的期号的index
	private Dialog loadingDialog8;

	private WKScrollView issueScrollView;// 各期产品列表Scrollview
	private ShopBoxScrollAdapter issueAdapter;// 各期产品列表
	private List<IssueState> issueList;// 产品各期列表

	private String headUrl;// 直播间头像
	private String name;// 直播间名字
	private String thumbImage;// 照片
	private boolean anchorLiving;// 主播是否在直播

	private String myLevelText;

	/**
	 * These static accessors read and write this activity's private fields for code that holds
	 * only the instance; each setter returns the value it stored.
	 */
	public static long getProductId(WoDeBoxcofficeActivity activity) {
		return activity.productId;
	}

	public static long setPage(WoDeBoxcofficeActivity activity, long page) {
		activity.page = page;
		return page;
	}

	public static SecondListRecordWindow setRecordWindow(
			WoDeBoxcofficeActivity activity, SecondListRecordWindow recordWindow) {
		activity.recordWindow = recordWindow;
		return recordWindow;
	}

	public static BigInteger setIssueId(WoDeBoxcofficeActivity activity,
			BigInteger issueId) {
		activity.issueId = issueId;
		return issueId;
	}

	public static boolean setHasMore(WoDeBoxcofficeActivity activity, boolean hasMore) {
		activity.hasMore = hasMore;
		return hasMore;
	}

	public static BigInteger getIssueId(WoDeBoxcofficeActivity activity) {
		return activity.issueId;
	}

	public static long getPage(WoDeBoxcofficeActivity activity) {
		return activity.page;
	}

	public static List<PlayerProfile> getRestList(WoDeBoxcofficeActivity activity) {
		return activity.restList;
	}

	public static SecondListRecordWindow getRecordWindow(WoDeBoxcofficeActivity activity) {
		return activity.recordWindow;
	}

	public static int getSelectedPos(WoDeBoxcofficeActivity activity) {
		return activity.selectedPos;
	}

	public static WKScrollView getIssueScrollView(WoDeBoxcofficeActivity activity) {
		return activity.issueScrollView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wode_boxcoffice);
		this.inflater = LayoutInflater.from(this);
		this.imProxy = ImageLoader.getInstance();
		this.imCallback = ImageLoaderHelper.createDisplayOptions(true,
				R.drawable.default_phone_icon);

		// The issue id arrives as a decimal string and is parsed into a BigInteger; a blank extra
		// becomes "0" so the constructor gets a number, and 0 later means the newest issue.
		productId = getIntent().getLongExtra("product_id", 0L);
		String ds = getIntent().getStringExtra("issue_id");
		if (ValidateUtils.isAnyBlank(ds)) {
			ds = "0";
		}
		issueId = new BigInteger(ds);
		roomId = getIntent().getLongExtra("roomId", 0);
		fastInRoom = getIntent().getBooleanExtra("isFastInRoom", false);
		createRoom = getIntent().getBooleanExtra("isCreateRoom", false);
		headUrl = getIntent().getStringExtra("headUrl");
		userId = getIntent().getLongExtra("userId", 0);
		name = getIntent().getStringExtra("name");
		thumbImage = getIntent().getStringExtra("thumbImage");
		anchorLiving = getIntent().getBooleanExtra("isAnchorLiving",
				false);

		// EventBus is registered before requestIssueList runs so the 13401 reply can reach
		// onEventMainThread, and initViews and initData run first because the reply handler uses
		// the views and lists they create.
		SecondaryRegistry.init();
		// 注册可以收到事件
		EventBus.getDefault().register(this);

		initViews();
		initData();
		requestIssueList(productId);
	}

	@Override
	protected void onResume() {
		super.onResume();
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
		// Dismisses a loading dialog still on screen and stops the countdown so neither outlives
		// the activity, then unregisters so no later reply is delivered to it.
		if (loadingDialog8 != null && loadingDialog8.isShowing()) {
			loadingDialog8.dismiss();
		}
		if (countdownView != null) {
			this.countdownView.stop();
		}

		// 取消事件的注册
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void initViews() {
		emptyLayout = (LinearLayout) findViewById(R.id.lin_new_null);
		rootLayout2 = (RelativeLayout) findViewById(R.id.re_all);
		friendView = (View) findViewById(R.id.set_friend_view);
		boxHorQhLayout = (RelativeLayout) findViewById(R.id.box_hor_qh_re);
		loadingView = (View) findViewById(R.id.box_loading);
		userLayout = (LinearLayout) findViewById(R.id.my_gx_pm_lin);
		myAvatar = (RoundImageView) findViewById(R.id.my_boxcoffice_icon);
		myNameText = (TextView) findViewById(R.id.my_boxcoffice_name);
		mySexIcon = (ImageView) findViewById(R.id.my_boxcoffice_set_all);
		myGradeIcon = (ImageView) findViewById(R.id.my_boxcoffice_grade_img);
		myGradeText = (TextView) findViewById(R.id.my_boxcoffice_grade_tv);
		myCountText = (TextView) findViewById(R.id.my_boxcoffice_count);
		myDateText = (TextView) findViewById(R.id.box_my_date);
		rankText = (TextView) findViewById(R.id.gx_pm_tv);
		rankText.setOnClickListener(this);

		// Inflated with no parent and added to the list as a header at the end of initViews; the
		// place boxes and draw-state views all live inside it, so they are looked up on headerView
		// rather than on the activity.
		headerView = (LinearLayout) inflater.inflate(
				R.layout.activity_wode_boxcoffice_three, null);
		// Kept detached until a first page comes back empty, when it replaces headerView as the
		// list header.
		emptyView = (LinearLayout) inflater.inflate(R.layout.tab_live_rb_null, null);
		emptyText = (TextView) emptyView.findViewById(R.id.base_data_null_txt);

		oneLayout = (RelativeLayout) headerView
				.findViewById(R.id.box_one_all_layout);
		oneAvatar = (RoundImageView) headerView.findViewById(R.id.box_one_icon);
		oneNameText = (TextView) headerView.findViewById(R.id.box_one_name);
		oneSexIcon = (ImageView) headerView.findViewById(R.id.box_one_set_all);
		oneBgImage = (ImageView) headerView.findViewById(R.id.box_one_bg_dj);
		oneCertifyIcon = (ImageView) headerView
				.findViewById(R.id.box_one_certification);
		oneCountText = (TextView) headerView.findViewById(R.id.box_one_count);
		oneWinCountText = (TextView) headerView
				.findViewById(R.id.box_one_count_zj);

		oneLevelIcon = (ImageView) headerView.findViewById(R.id.box_one_bg_dj);
		oneGradeText = (TextView) headerView
				.findViewById(R.id.box_one_grade_tv);
		oneAddressText = (TextView) headerView.findViewById(R.id.my_address);
		oneIpText = (TextView) headerView.findViewById(R.id.my_ip_address);
		oneDateText = (TextView) headerView.findViewById(R.id.box_one_date);

		oneParticipateLayout = (LinearLayout) headerView
				.findViewById(R.id.box_cy_lin);
		oneWinLayout = (LinearLayout) headerView.findViewById(R.id.one_zj_lin);
		oneBonusText = (TextView) headerView.findViewById(R.id.mbhd_sp);
		countdownView = (CountdownView) headerView
				.findViewById(R.id.box_countdownView);
		bindLayout = (LinearLayout) headerView.findViewById(R.id.box_xybd_lin);

		detailIcon = (ImageView) headerView.findViewById(R.id.box_js_xq);
		bindNumberText = (TextView) headerView.findViewById(R.id.shop_box_xyhm);

		twoLayout = (RelativeLayout) headerView
				.findViewById(R.id.box_two_all_layout);
		twoAvatar = (RoundImageView) headerView.findViewById(R.id.box_two_icon);
		twoNameText = (TextView) headerView.findViewById(R.id.box_two_name);
		twoSexIcon = (ImageView) headerView.findViewById(R.id.box_two_set_all);
		twoBgImage = (ImageView) headerView.findViewById(R.id.box_two_bg_dj);
		twoCertifyIcon = (ImageView) headerView
				.findViewById(R.id.box_two_certification);
		twoCountText = (TextView) headerView.findViewById(R.id.box_two_count);
		twoLevelIcon = (ImageView) headerView.findViewById(R.id.box_two_bg_dj);
		twoGradeText = (TextView) headerView
				.findViewById(R.id.box_two_grade_tv);
		twoAddressText = (TextView) headerView.findViewById(R.id.my_two_address);
		twoIpText = (TextView) headerView.findViewById(R.id.my_ip_two_address);
		twoDateText = (TextView) headerView.findViewById(R.id.box_two_date);

		threeLayout = (RelativeLayout) headerView
				.findViewById(R.id.box_three_all_layout);
		threeAvatar = (RoundImageView) headerView
				.findViewById(R.id.box_three_icon);
		threeNameText = (TextView) headerView.findViewById(R.id.box_three_name);
		threeSexIcon = (ImageView) headerView
				.findViewById(R.id.box_three_set_all);
		threeBgImage = (ImageView) headerView.findViewById(R.id.box_three_bg_dj);
		threeCertifyIcon = (ImageView) headerView
				.findViewById(R.id.box_three_certification);
		threeCountText = (TextView) headerView.findViewById(R.id.box_three_count);
		threeLevelIcon = (ImageView) headerView.findViewById(R.id.box_three_bg_dj);
		threeGradeText = (TextView) headerView
				.findViewById(R.id.box_three_grade_tv);
		threeAddressText = (TextView) headerView.findViewById(R.id.my_three_address);
		threeIpText = (TextView) headerView.findViewById(R.id.my_ip_three_address);
		threeDateText = (TextView) headerView.findViewById(R.id.box_three_date);

		issueScrollView = (WKScrollView) findViewById(R.id.issue_scroll_view);
		titleCenter = (TextView) findViewById(R.id.title_btn_center);
		refreshListView = (PullToRefreshListView) findViewById(R.id.boxcoffice_lv);

		// The inner ListView is what receives the header, adapter and scroll listener, while the
		// pull-to-refresh wrapper gets the refresh listener.
		listView = (ListView) refreshListView.getRefreshableView();
		refreshListView
				.setOnRefreshListener(new BoxofficeRefreshListener(this));

		titleCenter.setText(getString(R.string.title_wode_xyb));
		// headerView is added before initData sets the adapter, so it is the first header row of
		// the list.
		listView.addHeaderView(headerView);
	}

	@Override
	protected void initData() {
		detailIcon.setOnClickListener(this);
		friendView.setOnClickListener(this);

		issueList = new ArrayList<IssueState>();
		issueAdapter = new ShopBoxScrollAdapter(this);// 各期Adpater
		issueScrollView.setAdapter(issueAdapter);
		issueAdapter.setSelectListener(new BoxofficeDataListener(this));

		// Without a logged-in user the screen finishes and the lists and adapter are never
		// created.
		if (MyApplication.userDTO!= null) {
			// 监听
			countdownView
					.setOnCountdownEndListener(new BoxofficeCountdownListener(this));
			
			emptyText.setText(getString(R.string.box_null));
			oneLayout.setOnClickListener(this);
			twoLayout.setOnClickListener(this);
			threeLayout.setOnClickListener(this);

			topList = new ArrayList<PlayerProfile>();
			restList = new ArrayList<PlayerProfile>();
			// The adapter is built on restList, and refreshList hands it restList again after each
			// reply, so the rows shown follow restList.
			listAdapter = new BoxOfficeAdapter(this, restList);
			//列表显示adapter
			listView.setAdapter(listAdapter);
			listView.setOnScrollListener(this);
			listView.setOnItemClickListener(new BoxofficeItemClickListener(this));
		} else {
			this.finish();
			System.out.println("init error...");
		}
	}

	// 个人排行昵称
	private void updateUserInfo(long rank) {
		// Fills the current-user row, or hides it with no logged-in user. A rank above 0 gives the
		// rank label the active background, 0 or less the grey one; the avatar uses the cached
		// bitmap when present, else loads by URL.
		if (MyApplication.userDTO != null) {
			userLayout.setVisibility(View.VISIBLE);
			if (rank > 0) {
				rankText.setBackgroundResource(R.drawable.live_shop_layout_bg_dh_5);
			} else {
				rankText.setBackgroundResource(R.drawable.live_shop_layout_bg_huise_5);
			}
			myCountText.setText("" + rank);
			if (MyApplication.userBitmap != null) {
				myAvatar.setImageBitmap(MyApplication.userBitmap);
			} else {
				ImageLoaderHelper.displayImage(this.imProxy, MyApplication.userDTO.getAvatar(),
						myAvatar, imCallback);
			}
			// 昵称
			myNameText.setText(MyApplication.userDTO.getNickName());
			if (MyApplication.userDTO.getSex() == 1) {
				mySexIcon.setImageResource(R.drawable.person_sex_m);
			} else {
				mySexIcon.setImageResource(R.drawable.person_sex_w);
			}

			GradeIconUtils.setGradeIcon(myGradeIcon, myGradeText,
					MyApplication.userDTO.getLv());//等级设置
			GradeIconUtils.setAuthenticationIcon(oneCertifyIcon,
					MyApplication.userDTO.getCertificationState());
		} else {
			userLayout.setVisibility(View.GONE);
		}
	}

	// 排名记录查询
	public void sendRecordRequest(long productId, BigInteger issueId) {
		// Request 13250 carries productId as its index plus the issue id; its reply arrives as a
		// ProductIssueListResponse and opens the record window.
		Protocol13250 request = (Protocol13250) ProtocolRegistry.createRequest(13250);
		request.setIndex(productId);
		request.setIssueId(issueId);
		TaskManager.getInstance().addRequest(request);
	}

	public void requestIssueList(long productId) {
		// Request 13401 fetches the issue list for the product; its reply is handled in
		// onEventMainThread and chains into requestPageList.
		Protocol13401 request = (Protocol13401) ProtocolRegistry.createRequest(13401);
		request.setProductId(productId);
		TaskManager.getInstance().addRequest(request);
		ToastUtil.scheduleRefreshTimeout(refreshListView, 3000);
	}

	/**
	 * Request 13402 asks for the participants of one issue starting at page, which callers pass
	 * from the page field as the running offset.
	 */
	public void requestPageList(long productId, BigInteger issueId, long page) {
		// 送拍用户参与页数列表
		Protocol13402 request = (Protocol13402) ProtocolRegistry.createRequest(13402);
		request.setProductId(productId);
		request.setIssueId(issueId);
		request.setPage(page);
		TaskManager.getInstance().addRequest(request);
		ToastUtil.scheduleRefreshTimeout(refreshListView, 3000);
	}

	/**
	 * Dispatches each reply by message id: 13402 participants, 13401 issues, 13250 records; other
	 * ids are ignored, and every branch does nothing unless the activity is resumed.
	 */
	public void onEventMainThread(ResponseHolderBean holder) {
		if (13402 == holder.getResponse()
				.getMessageId()) {// 用户列表数据
			if (resumed) {
				if (loadingDialog8 != null && loadingDialog8.isShowing()) {
					loadingDialog8.dismiss();
				}
				refreshListView.onRefreshComplete();
				LuckyProductDetailResponse response = (LuckyProductDetailResponse) holder
						.getResponse();
				System.out.println("-------------------------列表数据---------"
						+ response.getItems().length);
				// The reply overwrites userId and stores the level text; myRank is the user's own
				// count, and a positive one shows the last participation time, otherwise a
				// not-participated string.
				userId = response.getUserIdA();
				myLevelText = response.getTxcloudAccname();

				myRank = response.getTime();//自己参与次数
				if (myRank > 0) {
					myDateText.setText(""
							+ DateUtils.formatMonthDayTimeMs(response
									.getLastTime().longValue()));
				} else {
					myDateText.setText(R.string.shop_live_my_not_cy);
				}
				// A reply while page is still 1 starts a fresh list, so both lists are emptied
				// before the items are split; later replies only append.
				if (page == 1) {
					restList.clear();
					topList.clear();
				}
				if (response.getItems().length > 0) {
					if (page == 1) {
						listView.setDivider(getResources().getDrawable(
								R.color.color_bg));
						// If the previous first page was empty, headerView was swapped out for
						// emptyView; this puts it back and removes the placeholder, and
						// removeHeaderView on a view that is not a header just returns false.
						if (emptyShown) {
							listView.addHeaderView(headerView);
						}
						listView.removeHeaderView(emptyView);
						emptyView.setVisibility(View.GONE);
						emptyShown = false;
						// 获取前3的信息
						if (response.getItems().length > 3) {
							List<PlayerProfile> items = Arrays
									.asList(response.getItems());
							topList.addAll(items.subList(0, 3));//前面3不放在restList中
							restList.addAll(items.subList(3, items.size()));//3以后的都放在restList中
						} else {
							topList.addAll(Arrays.asList(response.getItems()));
						}
						updateUserInfo(myRank);
						// Draw state decides the first box: 1 shows participation and stops the
						// countdown, 2 shows participation with a countdown, 3 shows the win panel
						// with the product name and lucky number; any other value leaves these
						// views as they were.
						if (response.getState() == 1) {
							oneParticipateLayout.setVisibility(View.VISIBLE);
							oneWinLayout.setVisibility(View.GONE);
							countdownView.setVisibility(View.GONE);
							bindLayout.setVisibility(View.GONE);
							countdownView.stop();
						} else if (response.getState() == 2) {
							// 开奖倒计时
							oneParticipateLayout.setVisibility(View.VISIBLE);
							oneWinLayout.setVisibility(View.GONE);
							bindLayout.setVisibility(View.GONE);
							// The countdown runs for the reply's remaining value plus 3 * 1000, so
							// 60000 becomes 63000; a value of 0 or less hides it and starts it at
							// 0.
							if (response.getLastValue().longValue() > 0) {
								countdownView.setVisibility(View.VISIBLE);
								countdownView.start(response.getLastValue().longValue() + 3 * 1000);
							} else {
								countdownView.setVisibility(View.GONE);
								countdownView.start(0);
							}

						} else if (response.getState() == 3) {
							oneParticipateLayout.setVisibility(View.GONE);// 显示中奖
							oneWinLayout.setVisibility(View.VISIBLE);
							oneBonusText.setText(response.getProductName());

							countdownView.setVisibility(View.GONE);
							countdownView.stop();
							bindLayout.setVisibility(View.VISIBLE);
							bindNumberText.setText("" + response.getLuckyNum());
						}
					} else {
						restList.addAll(Arrays.asList(response.getItems()));
					}
					// Advances by item count, not by one: page 1 plus 15 items gives 16. A reply
					// shorter than pageSize, say 9 items, sets hasMore false so no further load is
					// attempted.
					page += response.getItems().length;// 注意不是page+1
					if (response.getItems().length >= pageSize) {
						hasMore = true;
					} else {
						hasMore = false;
					}

				} else {
					// An empty first page swaps headerView out for emptyView once, and emptyShown
					// keeps repeated empty replies from adding the placeholder again. An empty
					// later page changes nothing here, and hasMore stays as the scroll handler
					// left it.
					if (page == 1) {
						updateUserInfo(myRank);
						if (!emptyShown) {
							emptyShown = true;
							listView.setDivider(null);
							listView.removeHeaderView(headerView);
							listView.addHeaderView(emptyView);
							emptyView.setVisibility(View.VISIBLE);
						}
					}
				}
				// Both run for every reply; with an empty topList showTopThree matches no size and
				// leaves the boxes unchanged.
				showTopThree(topList);
				refreshList(restList);
			}
		} else if (13401 == holder.getResponse()//各期列表
				.getMessageId()) {
			if (resumed) {
				loadingView.setVisibility(View.GONE);
				boxHorQhLayout.setVisibility(View.VISIBLE);
				refreshListView.onRefreshComplete();
				ProductSlotListResponse response = (ProductSlotListResponse) holder
						.getResponse();
				System.out.println("-------------------------各期列表---------"
						+ response.getItems().length);
				// productId is replaced by the reply's value before it is used for the 13402
				// request, and issueList is rebuilt from scratch each time.
				productId = response.getProductId();// 更新productId
				issueList.clear();
				if (response.getItems().length > 0) {
					emptyLayout.setVisibility(View.GONE);
					issueList.addAll(Arrays.asList(response.getItems()));

					// An issueId of 0 means no issue was asked for, so the first issue in the
					// reply becomes the one shown; otherwise the matching index is selected, and
					// an id not in the reply leaves the previous selection.
					if (!String.valueOf(issueId).equals("0")) {
						for (int i = 0; i < issueList.size(); i++) {//选择正确的index
							if (issueId.equals(issueList.get(i).getIssueId())) {
								issueAdapter.setSelectedPosition(i);
								selectedPos = i;
								break;
							}
						}
					} else {// 最新期号
						issueId = issueList.get(0).getIssueId();
					}
					requestPageList(productId, issueId, page);
				} else {
					// With no issues no participant request is sent and the empty layout is shown
					// instead.
					emptyLayout.setVisibility(View.VISIBLE);
				}
				// Runs for empty and non-empty replies alike, so an empty reply also clears the
				// strip.
				refreshIssueAdapter();
			}
		} else if (13250 == holder.getResponse()//参与记录
				.getMessageId()) {
			if (resumed) {
				ProductIssueListResponse response = (ProductIssueListResponse) holder
						.getResponse();
				showRecordWindow(response.getItems());
			}
		}
	}

	/**
	 * Any open record window is dismissed before being refilled; the window is created once and
	 * reused, and friendView is made visible with it so a tap there dismisses it through onClick.
	 */
	private void showRecordWindow(CountResult[] items) {
		if (recordWindow != null && recordWindow.isShowing()) {
			recordWindow.dismiss();
		}
		if (recordWindow == null) {
			recordWindow = new SecondListRecordWindow(this, new BoxofficeRecordDismissListener(this));
		}
		friendView.setVisibility(View.VISIBLE);
		recordWindow.setShowView(friendView);
		recordWindow.setShowData(items);
		recordWindow.showAtLocation(rootLayout2, Gravity.CENTER, 0, 0);
	}

	/**
	 * After the strip's data changes, a BoxofficeScrollRunnable for this activity is handed to
	 * BaseApp.runAsync.
	 */
	private void refreshIssueAdapter() {
		issueAdapter.setData(issueList);
		issueAdapter.notifyChanged();
		BaseApp.runAsync(new BoxofficeScrollRunnable(this));
	}

	/**
	 * The saved first visible row is set before notifying, so after an append the list stays at
	 * the row last reported by onScroll.
	 */
	public void refreshList(List<PlayerProfile> dataList) {
		listAdapter.setItems(dataList);
		listView.setSelection(firstVisibleItem);
		listAdapter.notifyDataSetChanged();
	}

	public void onClickBtn(View v) {
		startActivityOf(WoDeTixianActivity.class);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_btn_left_layout:
			finish();
			break;
		// Tapping friendView closes whichever of the two windows is showing.
		case R.id.set_friend_view:
			if (recordWindow != null && recordWindow.isShowing()) {
				recordWindow.dismiss();
			}
			if (noNumWindow != null && noNumWindow.isShowing()) {
				// 释放
				noNumWindow.dismiss();
			}
			break;
		// A positive count from the last 13402 reply leads to a 13250 record request; zero or less
		// opens the no-number window instead.
		case R.id.gx_pm_tv:
			if (this.myRank > 0) {
				sendRecordRequest(productId, issueId);
			} else {
				registerModelTypes();
			}
			break;
		// Each place box opens its player's profile only if topList has that many entries, so
		// tapping a box before any data has loaded does nothing.
		case R.id.box_one_all_layout:
			if (!ValidateUtils.isListEmpty(topList))
				IntentNavigator.startUserCircle(this, topList.get(0).getPlayerId(), false);
			break;
		case R.id.box_js_xq:
			// The detail page URL is HttpUtil.countDetailUrl with the current issue id appended as
			// text.
			IntentNavigator.startWebView(this, getString(R.string.shop_box_js_xq), HttpUtil.countDetailUrl + issueId);
			break;
		case R.id.box_two_all_layout:
			if (!ValidateUtils.isListEmpty(topList) && topList.size() > 1) {
				IntentNavigator.startUserCircle(this, topList.get(1).getPlayerId(), false);
			}
			break;
		case R.id.box_three_all_layout:
			if (!ValidateUtils.isListEmpty(topList) && topList.size() > 2) {
				IntentNavigator.startUserCircle(this, topList.get(2).getPlayerId(), false);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Creates the no-number window once with friendView, then shows friendView and centres the
	 * window over rootLayout2.
	 */
	public void registerModelTypes() {
		if (noNumWindow == null) {
			noNumWindow = new BoxNoNumWindow(this, friendView);
		}
		friendView.setVisibility(View.VISIBLE);
		noNumWindow.showAtLocation(rootLayout2, Gravity.CENTER, 0, 0);
	}

	// 前面3名玩家信息
	public void showTopThree(List<PlayerProfile> topList) {
		// Binds one box per entry; sizes 1 and 2 hide the unused lower boxes, while an empty list
		// matches no branch and changes nothing.
		if (topList.size() == 1) {
			bindOneBox(topList.get(0));
			twoLayout.setVisibility(View.GONE);
			threeLayout.setVisibility(View.GONE);
		} else if (topList.size() == 2) {
			bindOneBox(topList.get(0));
			bindTwoBox(topList.get(1));
			threeLayout.setVisibility(View.GONE);
		} else if (topList.size() == 3) {
			bindOneBox(topList.get(0));
			bindTwoBox(topList.get(1));
			bindThreeBox(topList.get(2));
		}
	}

	/**
	 * The same participation count goes to both the normal and the win count text; a blank
	 * location becomes empty text, a present one is wrapped in full-width brackets, and a blank IP
	 * shows the shop_box_wz string.
	 */
	public void bindOneBox(PlayerProfile profile) {
		oneLayout.setVisibility(View.VISIBLE);
		ImageLoaderHelper.displayImage(this.imProxy, profile.getAvatar(),
				oneAvatar, imCallback);
		// 昵称
		oneNameText.setText(profile.getNickName());
		oneDateText.setText(""
				+ DateUtils.formatMonthDayTimeMs(profile.getJoinTime().longValue()));
		if (profile.getSex() == 1) {
			oneSexIcon.setImageResource(R.drawable.person_sex_m);
		} else {
			oneSexIcon.setImageResource(R.drawable.person_sex_w);
		}
		oneCountText.setText("" + profile.getTimes());
		oneWinCountText.setText("" + profile.getTimes());// 中奖时
		if (!ValidateUtils.isAnyBlank(profile.getLocation())) {
			oneAddressText.setText("（" + profile.getLocation() + "）");
		} else {
			oneAddressText.setText("");
		}
		if (!ValidateUtils.isAnyBlank(profile.getIp())) {
			oneIpText.setText(profile.getIp());
		} else {
			oneIpText.setText(R.string.shop_box_wz);
		}
		GradeIconUtils.setGradeIcon(oneLevelIcon, oneGradeText, profile.getLevel());
		GradeIconUtils.setAuthenticationIcon(oneCertifyIcon,
				profile.getCertificationState());
	}

	/**
	 * Same binding as bindOneBox for the second box, without the win count.
	 */
	public void bindTwoBox(PlayerProfile profile) {
		twoLayout.setVisibility(View.VISIBLE);
		ImageLoaderHelper.displayImage(this.imProxy, profile.getAvatar(),
				twoAvatar, imCallback);
		// 昵称
		twoNameText.setText(profile.getNickName());
		twoDateText.setText(""
				+ DateUtils.formatMonthDayTimeMs(profile.getJoinTime().longValue()));
		if (profile.getSex() == 1) {
			twoSexIcon.setImageResource(R.drawable.person_sex_m);
		} else {
			twoSexIcon.setImageResource(R.drawable.person_sex_w);
		}
		twoCountText.setText("" + profile.getTimes());
		if (!ValidateUtils.isAnyBlank(profile.getLocation())) {
			twoAddressText.setText("（" + profile.getLocation() + "）");
		} else {
			twoAddressText.setText("");
		}
		if (!ValidateUtils.isAnyBlank(profile.getIp())) {
			twoIpText.setText(profile.getIp());
		} else {
			twoIpText.setText(R.string.shop_box_wz);
		}
		GradeIconUtils.setGradeIcon(twoLevelIcon, twoGradeText, profile.getLevel());
		GradeIconUtils.setAuthenticationIcon(twoCertifyIcon,
				profile.getCertificationState());
	}

	/**
	 * Same binding again for the third box, without the win count.
	 */
	public void bindThreeBox(PlayerProfile profile) {
		threeLayout.setVisibility(View.VISIBLE);
		ImageLoaderHelper.displayImage(this.imProxy, profile.getAvatar(),
				threeAvatar, imCallback);
		// 昵称
		threeNameText.setText(profile.getNickName());
		threeDateText.setText(""
				+ DateUtils.formatMonthDayTimeMs(profile.getJoinTime().longValue()));
		if (profile.getSex() == 1) {
			threeSexIcon.setImageResource(R.drawable.person_sex_m);
		} else {
			threeSexIcon.setImageResource(R.drawable.person_sex_w);
		}
		threeCountText.setText("" + profile.getTimes());
		if (!ValidateUtils.isAnyBlank(profile.getLocation())) {
			threeAddressText.setText("（" + profile.getLocation() + "）");
		} else {
			threeAddressText.setText("");
		}
		if (!ValidateUtils.isAnyBlank(profile.getIp())) {
			threeIpText.setText(profile.getIp());
		} else {
			threeIpText.setText(R.string.shop_box_wz);
		}
		GradeIconUtils.setGradeIcon(threeLevelIcon, threeGradeText,
				profile.getLevel());
		GradeIconUtils.setAuthenticationIcon(threeCertifyIcon,
				profile.getCertificationState());
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		// 当不滚动时
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			// Loads the next page when scrolling stops on the last row and the fetched count is a
			// whole multiple of pageSize. Adding 3 to the adapter count adds back the three top
			// entries, so 12 rest rows make 15, lastVisibleItem must be 14, and 15 % 15 is 0.
			// hasMore is cleared first so further idle events send no duplicate request until a
			// reply arrives.
			if (hasMore && (lastVisibleItem + 1 == listAdapter.getCount() + 3) && (lastVisibleItem + 1) >= pageSize
					&& (lastVisibleItem + 1) % pageSize == 0) {
				hasMore = false;
				// The loading dialog is shown with a 3000 ms limit and a callback; it is also
				// dismissed when the 13402 reply arrives, and by onDestroy.
				loadingDialog8 = ToastUtil.createLoadingDialog(this,
						getString(R.string.loading_data)).create();
				ToastUtil.showDialogWithTimeout(loadingDialog8, 3000, new BoxofficeRefreshDoneCallback(this));
				requestPageList(productId, issueId, page);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// 计算最后可见条目的索引
		lastVisibleItem = firstVisibleItem + visibleItemCount;
		this.firstVisibleItem = firstVisibleItem;
	}

}
