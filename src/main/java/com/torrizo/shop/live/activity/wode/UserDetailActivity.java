/*
 * Shows another user's profile page. On creation it asks the server for the user's profile
 * (message 10021) and for box entries (13000), and each reply arrives in onEventMainThread, which
 * stores it and refreshes the matching views. The profile reply is kept in userInfo, which the
 * follow, block, chat, share and live-room actions read later. Its picture count drives a looping
 * banner pager built from parallel lists of image views, URLs and indicator dots. A single-thread
 * scheduler signals the handler every five seconds; it is shut down in onStop and recreated on
 * resume if it had been started. Tab clicks fetch replays in one of two orders (13210), and delete
 * (13212), follow (12002), unfollow (12005), block (12011) and unblock (12013) requests update
 * local state once their reply succeeds.
 */
package com.torrizo.shop.live.activity.wode;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.activity.main.LiveRoomActivity;
import com.torrizo.shop.live.activity.main.MainSearchActivity;
import com.torrizo.shop.live.activity.message.ChatActivity;
import com.torrizo.shop.live.db.MessageDao;
import com.torrizo.shop.live.tencent.model.CurLiveInfo;
import com.torrizo.shop.live.tencent.model.MySelfInfo;
import com.torrizo.shop.live.view.DecoratorViewPager;
import com.torrizo.shop.live.view.RoundImageView;
import com.torrizo.shop.live.view.window.BirthdayWindow;
import com.torrizo.shop.live.view.window.UserDetailShareWindow;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.live.gift.AppConstants;
import app.live.gift.BlackClickListener;
import app.live.gift.ChatProtocols;
import app.live.gift.ClickTracker;
import app.live.gift.CurrencyRankResponse;
import app.live.gift.DateUtils;
import app.live.gift.DisplayOptions;
import app.live.gift.EventCenter;
import app.live.gift.FileUtils;
import app.live.gift.GradeIconUtils;
import app.live.gift.HistoryAdapter;
import app.live.gift.Protocol13212;
import app.live.gift.ImageLoader;
import app.live.gift.ImageLoadListener3;
import app.live.gift.ImageLoaderHelper;
import app.live.gift.ImageUrlHelper;
import app.live.gift.IntentNavigator;
import app.live.gift.OtherUserInfoResponse;
import app.live.gift.PagerItemClickListener;
import app.live.gift.ProtocolRegistry;
import app.live.gift.RangeRequest;
import app.live.gift.RelationDetailResponse;
import app.live.gift.RelationInfoResponse;
import app.live.gift.RelationResponse;
import app.live.gift.RelationStatusResponse;
import app.live.gift.ReplayVideoInfo;
import app.live.gift.ResponseHolderBean;
import app.live.gift.ResultIssueResponse;
import app.live.gift.RoomDetailResponse;
import app.live.gift.RoomMember;
import app.live.gift.SimpleListResponse;
import app.live.gift.Protocol13210;
import app.live.gift.TaskManager;
import app.live.gift.ToastUtil;
import app.live.gift.UserDetailDialogClickListener;
import app.live.gift.UserDetailHandler2;
import app.live.gift.UserIdRequest;
import app.live.gift.UserIdRequest2;
import app.live.gift.UserInfo;
import app.live.gift.UserProfileRequest;
import app.live.gift.UserQueryRequest;
import app.live.gift.UserStatusRequest;
import app.live.gift.ValidateUtils;

public class UserDetailActivity extends BaseActivity implements View.OnClickListener{
	
	private LayoutInflater inflater;
	
	private TextView nameText;
	private ImageView sexIcon;
	private ImageView gradeIcon;
	private TextView gradeText;
	private TextView levelText;
	
	private TextView followCountText;
	private TextView fansCountText;
	private TextView favCountText;
	private RoundImageView avatarImage;
    private ImageView certIcon;
	
    private ImageView followIcon;
	private TextView followText;
	
	private TextView dynamicTabText;
	private TextView infoTabText;
	
	
	private ListView replayListView;
	private HistoryAdapter replayAdapter;
	/**
	 * Backing list handed to replayAdapter; the reply handlers clear and refill it in place, so
	 * the adapter keeps working on this same list instance.
	 */
	private List<ReplayVideoInfo> replayItems = new ArrayList<ReplayVideoInfo>();
	
	/**
	 * bannerViews and bannerUrls are filled in the same order by addLocalBanner and
	 * loadBannerImage, so index i of one matches index i of the other; dotViews can be shorter, as
	 * when a single extra picture doubles the views in setupBanners.
	 */
	private List<ImageView> bannerViews = new ArrayList<ImageView>();
    private List<View> dotViews = new ArrayList<View>();
    private List<String> bannerUrls = new ArrayList<String>();
	

	/**
	 * Receives message 309 after a successful profile reply has been bound, and message 310 from
	 * the auto-scroll task.
	 */
	private Handler handler=new UserDetailHandler2(this);

	private long userId;
	private String userName;
	/**
	 * Null until a successful 10021 reply. Most click handlers check it before use. Its relation
	 * decides the follow button: 0 or 2 show the follow button, 1 or 3 the followed state, and 4
	 * the blocked text; the relation replies overwrite it.
	 */
	private OtherUserInfoResponse userInfo;
	private short selectedTab; // 1新秀，2壕气
	
	private DisplayOptions placeholderOptions;
    
	private RoundImageView firstBoxIcon;
	private RoundImageView secondBoxIcon;
	private RoundImageView thirdBoxIcon;
	private ImageView firstBoxCert;
	private ImageView secondBoxCert;
	private ImageView thirdBoxCert;
	private RelativeLayout firstBoxLayout;
	private RelativeLayout secondBoxLayout;
	private RelativeLayout thirdBoxLayout;
	/**
	 * topBoxes is what showBoxes draws; with more than three entries it becomes a subList view
	 * backed by allBoxes rather than a separate list.
	 */
	private List<RoomMember> topBoxes;
	private List<RoomMember> allBoxes;
	
	private LinearLayout certLayout;
	private LinearLayout bottomLayout;
	private LinearLayout followLayout;
	private TextView blackStatusText;
	
	private ScrollView baseInfoScroll;
	private LinearLayout infoLayout;
	
	private DecoratorViewPager bannerPager;
	private LinearLayout bannerPointLayout;
	/**
	 * Written by the auto-scroll task as the next raw pager position and by onPageSelected as a
	 * dot index (position modulo dot count), so its meaning depends on which one wrote last.
	 */
	private int currentBannerIndex=0;
	/**
	 * Number of extra banner pictures from the profile reply; the local head banner comes on top,
	 * so the dot count is bannerCount + 1.
	 */
	private int bannerCount;
    private LinearLayout headerLayout;
    private ImageView newIcon;
    private TextView newText;
    private ImageView hortIcon;
    private TextView hortText;
    /**
     * Tracks whether emptyLayout is attached as a list header, so an empty 13210 reply adds it
     * only once and a non-empty reply resets the flag after removing it.
     */
    private boolean headerAdded;
    private LinearLayout emptyLayout;
    private TextView emptyText;

    private TextView idText;
    private TextView ageText;
    private ImageView constellationIcon;
    private TextView cityText;
    private TextView remarkText;
    
    private LinearLayout rightTitleLayout;
    private UserDetailShareWindow shareWindow;
	private View friendSettingView;

	private Random random;

	private Dialog blackDialog;
	/**
	 * Replay id chosen in showDeleteDialog, kept after that call returns and exposed through
	 * getDeleteId.
	 */
	private BigInteger deleteId;
	private Dialog deleteDialog;
	
	/**
	 * Null until banners with extra pictures start scrolling. A shut-down executor cannot be
	 * restarted, so registerModelTypes replaces it with a new one instead.
	 */
	private ScheduledExecutorService autoScrollExecutor;
	/**
	 * Avatar URL cut before its .jpg suffix. It is kept across calls, so if a later avatar URL has
	 * no .jpg, the earlier base is still used.
	 */
	private String bannerBaseUrl;

	// Accessors used by the handler and listeners that live outside this class
	public static int getCurrentBannerIndex(UserDetailActivity activity) {
		return activity.currentBannerIndex;
	}

	/**
	 * Wraps the private requestDeleteReplay so code outside the class can send the 13212 request.
	 */
	public static void deleteReplay(UserDetailActivity activity, BigInteger id) {
		activity.requestDeleteReplay(id);
	}

	public static DecoratorViewPager getBannerPager(UserDetailActivity activity) {
		return activity.bannerPager;
	}

	/**
	 * refreshBanners dereferences userInfo, so this must only run after a successful profile
	 * reply.
	 */
	public static void showBanners(UserDetailActivity activity) {
		activity.refreshBanners();
	}

	public static List<ImageView> getBannerViews(UserDetailActivity activity) {
		return activity.bannerViews;
	}

	public static List<String> getBannerUrls(UserDetailActivity activity) {
		return activity.bannerUrls;
	}

	public static Dialog getDeleteDialog(UserDetailActivity activity) {
		return activity.deleteDialog;
	}

	public static BigInteger getDeleteId(UserDetailActivity activity) {
		return activity.deleteId;
	}

	public static Dialog getBlackDialog(UserDetailActivity activity) {
		return activity.blackDialog;
	}

	public static OtherUserInfoResponse getUserInfo(UserDetailActivity activity) {
		return activity.userInfo;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_friend_detail);
		inflater = LayoutInflater.from(this);
		// The id is 0 when the extra is missing. The profile request below is skipped for 0, but
		// the 13000 request is still sent with that id.
		userId = this.getIntent().getLongExtra("userId", 0);
		imProxy = ImageLoader.getInstance();
		// imCallback is used for avatars and placeholderOptions for banner images.
		imCallback = ImageLoaderHelper.createOptions(true, R.drawable.default_phone_icon);
		placeholderOptions = ImageLoaderHelper.createCoverOptions(true,R.drawable.person_bg);
		
		ChatProtocols.init();
		
		initViews();
		initData();
		
		 Random crand = new Random();
	    random=crand;
		
		// Registered before the first requests, so that a reply which comes before onResume is not lost.
		EventCenter.getInstance().register(this);
		if (userId != 0)
			requestUserInfo(userId);
		requestReplayList(userId);
	}

	@Override
	protected void onResume() {
		// Restarts banner auto-scroll only if it had been started and was later shut down by
		// onStop or a drag.
		registerModelTypes();

		// Responses are delivered from onCreate's requests until onPause, and again after each onResume.
		if (!EventCenter.getInstance().isRegistered(this)) {
			EventCenter.getInstance().register(this);
		}
		super.onResume();
	}

	@Override
	protected void onPause() {
		// Unregistering here means replies that arrive while the activity is paused are not
		// handled by it.
		EventCenter.getInstance().unregister(this);
		super.onPause();
	}

	@Override
	protected void onStop() {
		// Shutting down the executor stops further 310 messages while the page is not visible.
		pauseAutoScroll();
		
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismissing here keeps a showing confirm dialog from outliving the activity's window.
		if (blackDialog != null && blackDialog.isShowing())
			blackDialog.dismiss();
	}

	@Override
	protected void initViews() {
		bottomLayout = (LinearLayout) findViewById(R.id.friend_bottom_layout);
		followLayout = (LinearLayout) findViewById(R.id.friend_lin_gz);
		baseInfoScroll = (ScrollView) findViewById(R.id.friend_base_info);
		rightTitleLayout = (LinearLayout)findViewById(R.id.title_btn_right_layout);
		
		replayListView = (ListView) findViewById(R.id.friend_huifang_lv);
		friendSettingView = findViewById(R.id.set_friend_view);
		
		nameText = (TextView) findViewById(R.id.f_name);
		sexIcon = (ImageView) findViewById(R.id.f_sex);
		gradeIcon = (ImageView) findViewById(R.id.i_f_grade_img);
		gradeText = (TextView) findViewById(R.id.i_f_grade_tv);
		levelText = (TextView) findViewById(R.id.f_jibie);
		certLayout = (LinearLayout) findViewById(R.id.f_rz_lin);
		
		followCountText = (TextView) findViewById(R.id.f_gz);
		fansCountText = (TextView) findViewById(R.id.f_fs);
		favCountText = (TextView) findViewById(R.id.f_sc);
		
		avatarImage = (RoundImageView) findViewById(R.id.f_icon);
		certIcon = (ImageView) findViewById(R.id.f_rz);
		
		followIcon = (ImageView) findViewById(R.id.f_gz_ic);
		followText = (TextView) findViewById(R.id.f_gz_txt);
		
		dynamicTabText = (TextView) findViewById(R.id.f_jchf_txt);
		infoTabText = (TextView) findViewById(R.id.f_zbzl_txt);
		
		firstBoxIcon = (RoundImageView) findViewById(R.id.box_one_icon);
		secondBoxIcon = (RoundImageView) findViewById(R.id.box_two_icon);
		thirdBoxIcon = (RoundImageView) findViewById(R.id.box_three_icon);
		firstBoxCert = (ImageView) findViewById(R.id.box_one_certification);
		secondBoxCert = (ImageView) findViewById(R.id.box_two_certification);
		thirdBoxCert = (ImageView) findViewById(R.id.box_three_certification);
		firstBoxLayout = (RelativeLayout) findViewById(R.id.box_one_icon_re);
		secondBoxLayout = (RelativeLayout) findViewById(R.id.box_two_icon_re);
		thirdBoxLayout = (RelativeLayout) findViewById(R.id.box_three_icon_re);
		blackStatusText = (TextView) findViewById(R.id.wode_tab_txt_black);

		topBoxes = new ArrayList<RoomMember>();
		allBoxes = new ArrayList<RoomMember>();
		
		bannerPager = (DecoratorViewPager)findViewById(R.id.banner_pager);
		bannerPager.setNestedpParent((ViewGroup) bannerPager.getParent());
		bannerPointLayout = (LinearLayout)findViewById(R.id.banner_point_layout);
		idText = (TextView)findViewById(R.id.f_id);
		ageText = (TextView)findViewById(R.id.f_age);
		constellationIcon = (ImageView)findViewById(R.id.f_xz);
		cityText = (TextView)findViewById(R.id.f_city);
		remarkText = (TextView)findViewById(R.id.f_remark);
    	
		infoLayout = (LinearLayout)findViewById(R.id.tab_friend_info_layout);
		// Inflated without a parent; initData adds it as the first list header, above the replay
		// rows.
		headerLayout = (LinearLayout) inflater.inflate(R.layout.tab_friend_new_hort_label, null);
        newIcon = (ImageView)headerLayout.findViewById(R.id.person_new_icon);
        newText = (TextView)headerLayout.findViewById(R.id.person_new_txt);
        hortIcon = (ImageView)headerLayout.findViewById(R.id.person_hort_icon);
        hortText = (TextView)headerLayout.findViewById(R.id.person_hort_txt);
        // emptyLayout is only inflated here; the 13210 branch attaches it as an extra header when
        // the list is empty and detaches it otherwise.
        emptyLayout = (LinearLayout)inflater.inflate(R.layout.tab_live_rb_null, null);
        emptyText = (TextView)emptyLayout.findViewById(R.id.base_data_null_txt);
		// Hidden from the start; bindUserInfo keeps it hidden whatever the live state.
		rightTitleLayout.setVisibility(View.GONE);
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	protected void initData() {
		// On one's own profile, the follow button and the bottom action bar are hidden.
		if (userPrefs.getUserId() == userId) {
			bottomLayout.setVisibility(View.GONE);
			followLayout.setVisibility(View.GONE);
		} else {
			bottomLayout.setVisibility(View.VISIBLE);
			followLayout.setVisibility(View.VISIBLE);
		}
		emptyText.setText("我是一只孤独的小火豚！");
		// The sort header is attached before setAdapter, so it sits above every replay row.
		this.replayListView.addHeaderView(this.headerLayout);
        this.newText.setOnClickListener(this);
        this.hortText.setOnClickListener(this);
        this.avatarImage.setOnClickListener(this);
        
        replayAdapter = new HistoryAdapter(this, this.replayItems,userPrefs.getPhoneWidth());
        this.replayListView.setAdapter(replayAdapter);
	}

	private void registerModelTypes() {
		// Does nothing before the first startAutoScroll or while the current executor still runs,
		// so repeated resumes and idle events do not stack schedulers.
		if (this.autoScrollExecutor != null && this.autoScrollExecutor.isShutdown()) {
			startAutoScroll();
		}
	}
	
	private void pauseAutoScroll() {
		// shutdown lets a task that is already running finish but cancels the later periodic runs.
		if (this.autoScrollExecutor != null && !this.autoScrollExecutor.isShutdown()) {
			this.autoScrollExecutor.shutdown();
		}
	}

	/**
	 * pageCount is the dot count, not the view count, so positions map onto dots, and auto-scroll
	 * is paused and resumed only when there is more than one dot.
	 */
	class PageChangeListener implements ViewPager.OnPageChangeListener {

		private int previousPosition = 0;
		private int pageCount;
		
		public PageChangeListener(int size) {
		    this.pageCount=size;
		}
		
		@Override
		public void onPageScrollStateChanged(int state) {
			// In ViewPager, state 1 is dragging, 2 settling and 0 idle. A drag stops auto-scroll
			// and falls through to the break, and returning to idle starts it again.
			switch (state) {
			case 1:
				if (pageCount > 1) pauseAutoScroll();
			case 2:
				break;
			case 0:
				if (pageCount > 1) registerModelTypes();
			}
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			
		}

		@Override
		public void onPageSelected(int position) {
			if (pageCount > 1) {
				// Example: with 3 dots and the pager at 300, selecting 301 gives dot 1; the
				// previous dot is reset before the new one is highlighted.
				int newPosition = position % pageCount;
				currentBannerIndex = newPosition;
				dotViews.get(previousPosition).setBackgroundResource(R.drawable.dot_normal);
				dotViews.get(newPosition).setBackgroundResource(R.drawable.dot_focused);
				previousPosition = newPosition;
			}
		}
		
	}
	
	/**
	 * Rebuilds the banner from scratch; the lists are cleared first so that views and URLs from an
	 * earlier profile reply do not pile up.
	 */
	private void refreshBanners(){
		bannerViews.clear();
		bannerPointLayout.removeAllViews();
		dotViews.clear();
		bannerUrls.clear();
		
		addLocalBanner();
		
		if (bannerCount > 0) {
			// One dot per distinct picture: the head banner plus each extra picture.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(20, 20);
			layoutParams.setMargins(10, 0, 10, 0);
			int count = bannerCount + 1;
			for (int i = 0; i < count; i++) {
				TextView textView = new TextView(this);
				textView.setBackgroundResource(R.drawable.dot_normal);
				textView.setHeight(8);
				textView.setWidth(8);
				textView.setVisibility(View.VISIBLE);
				textView.setLayoutParams(layoutParams);
				bannerPointLayout.addView(textView);
				dotViews.add(textView);
			}
			dotViews.get(0).setBackgroundResource(R.drawable.dot_focused);
			setupBanners(bannerCount);
		}
		

		// A fresh adapter and listener are set even when bannerCount is 0, so the head banner
		// still shows; with one view, getCount returns 1 and nothing scrolls.
		bannerPager.setAdapter(new BannerAdapter());
		bannerPager.setOnPageChangeListener(new PageChangeListener(bannerCount + 1));
		if (bannerCount > 0) {
			// Starting at a multiple of the view count lands on view 0 and dot 0 and leaves many
			// pages to swipe back through. Example: two extra pictures give 3 views, so the pager
			// starts at 300, and 300 % 3 = 0.
			bannerPager.setCurrentItem(bannerUrls.size() * 100);
			startAutoScroll();
		}
		
	}
	
	/**
	 * Precondition: userInfo is non-null. With blank extra info, an empty URL is still recorded,
	 * which keeps bannerUrls aligned with bannerViews.
	 */
	private void addLocalBanner(){
		ImageView headBanner = new ImageView(this);
		
		if (!ValidateUtils.isAnyBlank(new String[]{userInfo.getExtraInfo()})){
		loadBannerImage(userInfo.getExtraInfo(),headBanner);
	}else{
		bannerUrls.add("");
		headBanner.setImageResource(R.drawable.person_bg);
	}
	headBanner.setScaleType(ImageView.ScaleType.CENTER_CROP);
	bannerViews.add(headBanner);
	}
	
	private void loadBannerImage(String imageUrl, ImageView hasBanner){
		bannerUrls.add(imageUrl);
		// The cached file and the memory-cache entry for this URL are dropped before display, so a
		// changed picture behind the same URL is fetched again rather than served from the cache.
		String savePath = "/ymShopLive/cache/images/" + imageUrl.hashCode();
		FileUtils.deleteCachedFile(this, savePath);
		imProxy.getMemoryCache().remove(imageUrl);
		imProxy.displayImage(ImageUrlHelper.suffixName(imageUrl), hasBanner, placeholderOptions, new ImageLoadListener3(this, hasBanner));
	}
	
	private void setupBanners(int count) {
		loadBannerUrls(count);
		
		// With exactly one extra picture, the head and extra banners are added a second time,
		// giving four views for two dots. Neighbouring pages then map to different ImageView
		// objects, since instantiateItem moves a view out of its old parent. Example: views head,
		// pic, head, pic; position 401 maps to view 1 and dot 1.
		if (count == 1) {
			addLocalBanner();
			loadBannerUrls(count);
		}
	}
	
	private void loadBannerUrls(int count){
		// Example: an avatar URL img/u12.jpg gives the base img/u12, so i = 0 yields
		// img/u12_101.jpg?version=<seconds>.
		if (!ValidateUtils.isAnyBlank(new String[]{userInfo.getAvatarUrl()})){
			if (userInfo.getAvatarUrl().contains(".jpg")){
				String[] bannerPrefixs = userInfo.getAvatarUrl().split(".jpg");
			if (bannerPrefixs.length>=1){
				bannerBaseUrl = bannerPrefixs[0];
			}
			}
		}
		
		// One timestamp in seconds serves the whole batch; it changes the URLs each time the
		// banner is rebuilt in a later second.
		String version = "" + System.currentTimeMillis() / 1000;
		for (int i = 0; i < count; i++) {
             String newBannerImageUrl ="";
             
			if (! ValidateUtils.isAnyBlank(new String[]{bannerBaseUrl})){
				newBannerImageUrl = bannerBaseUrl + "_" + (i + 101) + ".jpg?version=" + version;
			}else{
				newBannerImageUrl = "";
			}

			ImageView covers = new ImageView(this);
			loadBannerImage(newBannerImageUrl, covers);
			
			covers.setScaleType(ImageView.ScaleType.CENTER_CROP);
			bannerViews.add(covers);
		}
	}
	
	private void startAutoScroll() {
		// The first run comes 5 s after start, then one every 5 s. Each call creates a new
		// executor; registerModelTypes calls it only once the previous one is shut down.
		this.autoScrollExecutor = Executors.newSingleThreadScheduledExecutor();
		this.autoScrollExecutor.scheduleAtFixedRate(new AutoScrollTask(),5L, 5L, TimeUnit.SECONDS);
	}
	
	class AutoScrollTask implements Runnable {

		private AutoScrollTask() {
		}

		@Override
		public void run() {
			// Runs on the executor's thread. It does not move the pager itself; it records the
			// next position and signals the handler with 310.
			synchronized (bannerPager) {
				currentBannerIndex = bannerPager.getCurrentItem() + 1;
				handler.sendEmptyMessage(310);
			}
		}

	}
	
	public class BannerAdapter extends PagerAdapter {

		/** The host activity, read by the page click listeners in app.live.gift. */
		public final UserDetailActivity activity = UserDetailActivity.this;

		private BannerAdapter() {
		}

		@Override
		public int getCount() {
			// With zero or one view, the count is exact and no swiping is possible; with more,
			// Integer.MAX_VALUE lets the user swipe in either direction almost without end.
			return bannerViews.size() <= 1 ? bannerViews.size() : Integer.MAX_VALUE;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Views are reused by position modulo the view count. A view still attached from an
			// earlier page is detached first, because a view can have only one parent.
			ImageView img = bannerViews.get(position % bannerViews.size());
			ViewParent vp = img.getParent();
			if (vp != null) {
				ViewGroup parent = (ViewGroup) vp;
				parent.removeView(img);
			}
			((ViewPager) container).addView(img);
			// A new listener is made on every instantiation and carries the raw pager position.
			img.setOnClickListener(new PagerItemClickListener(this,position));
			return img;
		}

		/**
		 * Pages are never removed here; they stay in the container until instantiateItem
		 * re-parents them.
		 */
		@Override
		public void destroyItem(ViewGroup arg0, int arg1, Object arg2) {
			
		}

		
	}
	

	
	/**
	 * Copies the profile reply into the header views; called from the 10021 success branch right
	 * after userInfo is set.
	 */
	private void bindUserInfo() {
		if (userInfo != null) {
			if ((!ValidateUtils.isAnyBlank(new String[]{userInfo.getAvatarUrl()}))){
			ImageLoaderHelper.displayImage(imProxy,userInfo.getAvatarUrl(), avatarImage, imCallback);
			}
			GradeIconUtils.setGradeIcon(gradeIcon, gradeText, userInfo.getLevel());
			GradeIconUtils.setAuthenticationIcon(certIcon,userInfo.getCertificationState());
			if (!ValidateUtils.isAnyBlank(new String[]{userInfo.getNickName()})){
				nameText.setText(userInfo.getNickName());
				userName = userInfo.getNickName();
			}
			followCountText.setText(userInfo.getConcernNum() + "");
			fansCountText.setText(userInfo.getFansNum() + "");
			favCountText.setText(userInfo.getGiveDonate() + "");
			
			if (userInfo.getSex() == 1){
				sexIcon.setImageResource(R.drawable.person_sex_m);
			}else{
				sexIcon.setImageResource(R.drawable.person_sex_w);
			}
     	    
			// Relations 1 and 3 show the followed state; every other value, including blocked (4),
			// shows the follow button.
			if (userInfo.getRelation() == 1 || userInfo.getRelation() == 3) {
				showFollowedState();
			} else {
				showFollowState();
			}
			// Both branches hide the right title layout, so getIsLiving does not change what is
			// shown.
			if (userInfo.getIsLiving() == 0) {
				rightTitleLayout.setVisibility(View.GONE);
			} else {
				rightTitleLayout.setVisibility(View.GONE);
			}
			
			if (userInfo.getRelation()== 4){
				blackStatusText.setText(getString(R.string.friend_yblack));
			}
			
			idText.setText(userInfo.getUserId()+"");
			// Age falls back to 18 when the birthday is blank or dateChange yields nothing.
			String age = "18";
			if (!ValidateUtils.isAnyBlank(new String[]{userInfo.getBirthday()})){
				String birthdayTmp = BirthdayWindow.dateChange(userInfo.getBirthday());
				if (!ValidateUtils.isAnyBlank(new String[]{birthdayTmp})){
					age = BirthdayWindow.calculateDatePoor(birthdayTmp);
				}
			}
			ageText.setText(age + "岁");
		
			
			String month = DateUtils.extractCompactMonth(userInfo.getBirthday());
			String day = DateUtils.extractCompactDay(userInfo.getBirthday());
			// The zodiac icon is replaced only when both month and day come out of the birthday;
			// otherwise the layout's image stays.
			if (!ValidateUtils.isAnyBlank(new String[]{month}) && !ValidateUtils.isAnyBlank(new String[]{day})){
				int drawable = BirthdayWindow.getAstroDrawable(Integer.valueOf(month),Integer.valueOf(day));
				constellationIcon.setImageResource(AppConstants.zodiacIcons[drawable]);
			}
			// The fallback city text is used only when both location parts are blank; otherwise
			// the two are joined without a separator.
			if (ValidateUtils.isAnyBlank(new String[]{userInfo.getLocation1()}) && ValidateUtils.isAnyBlank(new String[]{userInfo.getLocation2()})){
				cityText.setText("火星");
			}else{
				cityText.setText(userInfo.getLocation1()+userInfo.getLocation2());
			}
			remarkText.setText(userInfo.getDesc());
		}
	}

	/**
	 * Relation 4 only shows a toast, 0 and 2 send follow (12002), and every other value sends
	 * unfollow (12005). The button changes when the reply arrives, not here.
	 */
	public void onClickgz(View view) {
		if (userInfo != null) {
			if (userInfo.getRelation() == 4){
				ToastUtil.show(this,getString(R.string.wo_follow_balack));
			}else if (userInfo.getRelation() == 0 
					|| userInfo.getRelation() == 2) {
				requestFollow(userInfo.getUserId());
			} else {
				requestUnfollow(userInfo.getUserId());
			}
		}
	}

	/**
	 * The 10021 reply fills userInfo and the header views.
	 */
	public void requestUserInfo(long userId) {
		UserIdRequest request = (UserIdRequest) ProtocolRegistry.createRequest(10021);
		request.setUserId(userId);
		TaskManager.getInstance().addRequest(request);
	}

	/**
	 * Its 13000 reply is read as a CurrencyRankResponse and drawn in the three box slots; len 3
	 * matches those slots.
	 */
	public void requestReplayList(long userId) {
		RangeRequest request = (RangeRequest) ProtocolRegistry.createRequest(13000);
		request.setUserId(userId);
		request.setStart(1L);
		request.setLen((short) 3);
		TaskManager.getInstance().addRequest(request);
	}
	
	/**
	 * orderType 1 or 2 comes from the two sort labels; the 13210 reply replaces replayItems.
	 */
	private void requestReplayByType(long userId, short orderType) {
		Protocol13210 request = (Protocol13210) ProtocolRegistry
				.createRequest(13210);
		request.setTarId(userId);
		request.setOrderType(orderType);
		TaskManager.getInstance().addRequest(request);
	}
	
	private void requestDeleteReplay(BigInteger id) {
		Protocol13212 request = (Protocol13212) ProtocolRegistry.createRequest(13212);
		request.setId(id);
		TaskManager.getInstance().addRequest(request);
	}

	/**
	 * Only sends the request; userInfo and the button change in the 12002 branch of
	 * onEventMainThread.
	 */
	public void requestFollow(long userId) {
		UserQueryRequest request = (UserQueryRequest) ProtocolRegistry.createRequest(12002);
		request.setUserId(userId);
		TaskManager.getInstance().addRequest(request);
	}

	public void requestUnfollow(long userId) {
		UserProfileRequest request = (UserProfileRequest) ProtocolRegistry
				.createRequest(12005);
		request.setUserId(userId);
		TaskManager.getInstance().addRequest(request);
	}

	/**
	 * Sends the block request with no confirmation of its own; the reply is handled in the 12011
	 * branch.
	 */
	public void onClickBlack(long userId) {
		UserIdRequest2 request = (UserIdRequest2) ProtocolRegistry
				.createRequest(12011);
		request.setUserId(userId);
		TaskManager.getInstance().addRequest(request);
	}
	
	public void requestUnblock(long userId) {
		UserStatusRequest request = (UserStatusRequest) ProtocolRegistry
				.createRequest(12013);
		request.setUserId(userId);
		TaskManager.getInstance().addRequest(request);
	}

	/**
	 * Dispatches on the wrapped response's message id and casts to the response type that id
	 * carries; replies with other ids are ignored.
	 */
	public void onEventMainThread(ResponseHolderBean res) {

		if (10021 == res.getResponse().getMessageId()) {
			OtherUserInfoResponse response = (OtherUserInfoResponse) res.getResponse();
			if (response.getResult() == 1) {
				userInfo = response;
				bindUserInfo();
				// bannerCount is in place before the handler receives 309.
				bannerCount = response.getAlterPicNum();
				if (userInfo != null){
					handler.sendEmptyMessage(309);
				} 
				
			} else if (response.getResult() == 2) {
				ToastUtil.show(this, "账号被封");
			}
			
		} else if (13000 == res.getResponse().getMessageId()) {
			CurrencyRankResponse response = (CurrencyRankResponse) res.getResponse();
			allBoxes.clear();
			topBoxes.clear();
			// With more than three entries, all of them stay in allBoxes and topBoxes becomes a
			// subList view of the first three; otherwise topBoxes holds them directly.
			if (response.getList().length > 0) {
				
				if (response.getList().length > 3) {
					allBoxes.addAll(Arrays.asList(response.getList()));
					topBoxes = allBoxes.subList(0, 3);
				} else {
					topBoxes.addAll(Arrays.asList(response.getList()));
				}
			}
			showBoxes(topBoxes);
		} else if (13210 == res.getResponse().getMessageId()) {
			SimpleListResponse response = (SimpleListResponse) res.getResponse();
			// replayItems is cleared first, so an empty reply also empties the list on screen.
			replayItems.clear();
			if (response.getItems().length > 0) {
				this.replayListView.removeHeaderView(emptyLayout);
				emptyLayout.setVisibility(View.GONE);
		        headerAdded = false;
		        
				replayItems.addAll(Arrays.asList(response.getItems()));
			} else {
				if (!headerAdded) {
					headerAdded = true;
					this.replayListView.addHeaderView(emptyLayout);
					emptyLayout.setVisibility(View.VISIBLE);
				}
			}
			refreshReplays(replayItems);
		} else if (13212 == res.getResponse().getMessageId()) {
			ResultIssueResponse response = (ResultIssueResponse) res.getResponse();
			if (response.getResult()==1) {
				// Removes only the first replay whose id matches; ids are compared by
				// BigInteger.intValue, their low 32 bits.
				for (Iterator<ReplayVideoInfo> it = replayItems.iterator(); it.hasNext();) {
					if (it.next().getId().intValue()==response.getIssueId().intValue()) {
						it.remove();
						break;
					}
				}
				refreshReplays(replayItems);

			} else {
				ToastUtil.show(this, "删除失败,请重试。");
			}
		} else if (12002 == res.getResponse().getMessageId()) {
			System.out.println("----------------------关注--------------" + res.getResponse().getMessageId());
			RelationResponse response = (RelationResponse) res.getResponse();
			// On success, the reply's relation replaces the local one and the cached search
			// results are updated too.
			if (response.getRet() == 1) {
				userInfo.setRelation(response.getRelation());
				showFollowedState();
				updateReplayState(response.getUserId(), response.getRelation());
			} else {
				ToastUtil.show(this, "关注失败");
			}
		} else if (12005 == res.getResponse().getMessageId()) {
			System.out.println("----------------------取消关注--------------" + res.getResponse().getMessageId());
			RelationStatusResponse response = (RelationStatusResponse) res.getResponse();
			if (response.getRet() == 1) {
				userInfo.setRelation(response.getRelation());
				showFollowState();
				updateReplayState(response.getUserId(), response.getRelation());
			} else {
				ToastUtil.show(this, "取消关注失败");
			}
		} else if (12011 == res.getResponse().getMessageId()) {
			System.out.println("----------------------拉黑--------------" + res.getResponse().getMessageId());
			RelationInfoResponse response = (RelationInfoResponse) res.getResponse();
			if (response.getRet() == 1) {
				blackStatusText.setText(getString(R.string.friend_yblack));
				userInfo.setRelation(response.getRelation());
				// The stored chat relation between the current user and the blocked user is
				// updated, and the follow button goes back to its unfollowed look.
				MessageDao.updateRelation(MyApplication.userDTO.getUserId(), response.getUserId(), response.getRelation());
				showFollowState();
				updateReplayState(response.getUserId(), response.getRelation());
			} else {
				ToastUtil.show(this, "拉黑失败");
			}
		} else if (12013 == res.getResponse().getMessageId()) {
			System.out.println("----------------------取消拉黑--------------" + res.getResponse().getMessageId());
			RelationDetailResponse response = (RelationDetailResponse) res.getResponse();
			if (response.getRet() == 1) {
				blackStatusText.setText(getString(R.string.friend_black));
				userInfo.setRelation(response.getRelation());
				MessageDao.updateRelation(MyApplication.userDTO.getUserId(), response.getUserId(), response.getRelation());
				// After unblocking, the returned relation decides the button: 0 or 2 show follow,
				// anything else shows followed.
				if (response.getRelation() == 0
                        || response.getRelation() == 2) {
					showFollowState();
				} else {
					showFollowedState();
				}
				updateReplayState(response.getUserId(), response.getRelation());
			} else {
				ToastUtil.show(this, "取消拉黑失败");
			}
		}
	}

	/**
	 * Keeps MainSearchActivity's cached search results in step: the first UserInfo with this id
	 * gets the new relation and the loop stops. Other entry types are skipped, and an empty cache
	 * changes nothing.
	 */
	private void updateReplayState(long userId, short relation) {
		if (! ValidateUtils.isListEmpty(MainSearchActivity.CacheSearchResultList)){
			for (Object obj : MainSearchActivity.CacheSearchResultList) {
				if (obj instanceof UserInfo) {
					UserInfo userInfo = (UserInfo) obj;
					if (userInfo.getUserId() == userId) {
						userInfo.setRelation(relation);
						return;
					}
				}
			}
		}

	}

	/**
	 * Shows one slot per entry for sizes 1 to 3. An empty list or one with more than three leaves
	 * the slots untouched, and slots are never hidden again here.
	 */
	public void showBoxes(List<RoomMember> members) {
		if (members.size() == 1) {
			firstBoxLayout.setVisibility(View.VISIBLE);
			ImageLoaderHelper.displayImage(imProxy,members.get(0).getAvatar(), firstBoxIcon, imCallback);
			GradeIconUtils.setAuthenticationIcon(firstBoxCert,members.get(0).getCertificationState());
		} else if (members.size() == 2) {
			firstBoxLayout.setVisibility(View.VISIBLE);
			secondBoxLayout.setVisibility(View.VISIBLE);
			ImageLoaderHelper.displayImage(imProxy,members.get(0).getAvatar(), firstBoxIcon, imCallback);
			ImageLoaderHelper.displayImage(imProxy,members.get(1).getAvatar(), secondBoxIcon, imCallback);
			GradeIconUtils.setAuthenticationIcon(firstBoxCert,members.get(0).getCertificationState());
			GradeIconUtils.setAuthenticationIcon(secondBoxCert,members.get(1).getCertificationState());
		} else if (members.size() == 3) {
			firstBoxLayout.setVisibility(View.VISIBLE);
			secondBoxLayout.setVisibility(View.VISIBLE);
			thirdBoxLayout.setVisibility(View.VISIBLE);
			ImageLoaderHelper.displayImage(imProxy,members.get(0).getAvatar(), firstBoxIcon, imCallback);
			ImageLoaderHelper.displayImage(imProxy,members.get(1).getAvatar(), secondBoxIcon, imCallback);
			ImageLoaderHelper.displayImage(imProxy,members.get(2).getAvatar(), thirdBoxIcon, imCallback);
			GradeIconUtils.setAuthenticationIcon(firstBoxCert,members.get(0).getCertificationState());
			GradeIconUtils.setAuthenticationIcon(secondBoxCert,members.get(1).getCertificationState());
			GradeIconUtils.setAuthenticationIcon(thirdBoxCert,members.get(2).getCertificationState());
		}
	}

	private void showFollowState() {
		// Unfollowed look: the icon is shown, with a 6 dp right padding converted to pixels beside
		// it.
		followIcon.setVisibility(View.VISIBLE);
		followIcon.setImageResource(R.drawable.main_gz_ic);
		followText.setText(getString(R.string.wo_follow_gz));
		followText.setPadding(0, 0, (int) ClickTracker.dipToPx(this, 6.0F), 0);
		followText.setTextColor(this.getResources().getColor(R.color.color_huise));
		followLayout.setBackgroundResource(R.drawable.bg_rectangle_yellow);
	}

	private void showFollowedState() {
		// Followed look: the icon is hidden and the padding cleared. The text color matches the
		// unfollowed look; only the background differs.
		followIcon.setVisibility(View.GONE);
		followText.setText(getString(R.string.wo_follow_ygz));
		followText.setPadding(0, 0, 0, 0);
		followText.setTextColor(this.getResources().getColor(R.color.color_huise));
		followLayout.setBackgroundResource(R.drawable.bg_rectangle_huise_two);
	}

	/**
	 * Both listeners hold this activity: the delete one serves showDeleteDialog and the black one
	 * the block confirmation in onClickFriendBlack.
	 */
	private View.OnClickListener deleteClickListener = new UserDetailDialogClickListener(this);
	private View.OnClickListener blackClickListener = new BlackClickListener(this);

	public void showDeleteDialog(BigInteger deleteId) {
		// The id is stored before a new dialog is built, and a new dialog is built on every call.
		this.deleteId = deleteId;
		deleteDialog = ToastUtil.createConfirmDialog(true, true,this, getString(R.string.wo_live_delete), deleteClickListener).create();
		deleteDialog.show();
	}

	public void onClickFollow(View view) {
		// Skipped when no user id was passed; the title falls back to a plain word when the
		// nickname never arrived.
		if (userId != 0) {
			Bundle bundle = new Bundle();
			bundle.putLong("userId", userId);
			if (ValidateUtils.isAnyBlank(new String[]{userName})){
				bundle.putString("userName", "关注");
			}else{
			    bundle.putString("userName", userName + "的关注");
			}
			startActivityWithBundle(MyFollowActivity.class, bundle);
		}
	}

	public void onClickFans(View view) {
		if (userId != 0) {
			Bundle bundle = new Bundle();
			bundle.putLong("userId", userId);
			if (ValidateUtils.isAnyBlank(new String[]{userName})){
				bundle.putString("userName", "粉丝");
			}else{
			    bundle.putString("userName", userName + "的粉丝");
			}

			startActivityWithBundle(MyFensActivity.class, bundle);
		}
	}

	public void onClickGongxianbang(View view) {
		if (userId != 0) {
			Bundle bundle = new Bundle();
			bundle.putString("flag", "1");
			bundle.putLong("userId", userId);
			// The box office shows the issues of the product the user's room sells.
			bundle.putLong("product_id", userInfo == null ? 0 : userInfo.getProductId());
			startActivityWithBundle(WoDeBoxcofficeActivity.class, bundle);
		}
	}

	public void onClickFriendDynamic(View view) {
	    // Switching to the replay tab refetches with order 1, the same order as person_new_txt,
	    // but it leaves the sort labels' highlight as it was.
	    this.infoLayout.setVisibility(View.GONE);
	    this.replayListView.setVisibility(View.VISIBLE);
	    this.replayListView.setSelected(false);
        this.replayListView.setFocusable(false);
	    dynamicTabText.setTextColor(this.getResources().getColor(R.color.color_yellow_two));
	    infoTabText.setTextColor(this.getResources().getColor(R.color.color_black_two));
	    selectedTab = 1;
	    if (userInfo != null && userInfo.getUserId() != 0)
            requestReplayByType(userInfo.getUserId(), selectedTab);
	}

	public void onClickFriendInfo(View view) {
	    // Only toggles visibility and tab colors; no request is sent.
	    this.infoLayout.setVisibility(View.VISIBLE);
	    this.replayListView.setVisibility(View.GONE);
		infoTabText.setTextColor(this.getResources().getColor(R.color.color_yellow_two));
		dynamicTabText.setTextColor(this.getResources().getColor(R.color.color_black_two));

	}

	public void gotoCopy(View view) {
		// Copies whatever idText currently shows, trimmed; the profile reply sets it to the user
		// id.
		ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);  
		clip.setText(idText.getText().toString().trim());
		ToastUtil.show(this, "火豚ID复制成功");
	}

	public void onClickFriendFX(View view) {
		// The window is built once with the profile values at the first click; later clicks reuse
		// it even if userInfo has changed since. It opens only when extra info, the head banner
		// image, is present.
		if (shareWindow == null) {
			shareWindow = new UserDetailShareWindow(this, friendSettingView, 
					false, userInfo == null ? "" : userInfo.getAvatarUrl(), 
					userInfo == null ? "" : userInfo.getNickName(), 
					userInfo == null ? "" : userInfo.getThumbImage());
		}
		
		shareWindow.setOutsideTouchable(true);
		shareWindow.setTouchable(true);
		shareWindow.setFocusable(true);
		shareWindow.update();
		if (userInfo != null && ! ValidateUtils.isAnyBlank(new String[]{userInfo.getExtraInfo()})){
		shareWindow.setGoodId(1L, userId, 0L);
		shareWindow.setBGimg(userInfo.getExtraInfo());
		friendSettingView.setVisibility(View.VISIBLE);
		shareWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}
	}

	public void onClickFriendSX(View view) {
		// No chat with oneself, and none before the profile has arrived.
		if (userInfo != null && userPrefs.getUserId()!= userInfo.getUserId()) {
			Intent intent = new Intent(this, ChatActivity.class);
			intent.putExtra("flag", "1");
			intent.putExtra("touserId", userInfo.getUserId());
			intent.putExtra("name", userInfo.getNickName());
			intent.putExtra("headUrl", userInfo.getAvatarUrl());
			intent.putExtra("relation", userInfo.getRelation());
			startActivity(intent);
		}
	}

	public void onClickFriendBlack(View view) {
		if (userInfo != null && userPrefs.getUserId()!= userInfo.getUserId()) {
			// A blocked user is unblocked at once; for any other relation a confirm dialog appears
			// first and blackClickListener handles the answer.
			if (userInfo.getRelation() == 4) {
				requestUnblock(userInfo.getUserId());
			} else {
				blackDialog = ToastUtil.createConfirmDialog(true,true,this,
						getString(R.string.win_black_msg), blackClickListener).create();
				blackDialog.show();
			}
		}
	}

	public void refreshReplays(List<ReplayVideoInfo> replays) {
		// Hands the same list instance back to the adapter, together with the viewed user's id,
		// before notifying it.
		replayAdapter.setItems(replays);
		replayAdapter.setUserId(userId);
		replayAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_btn_left_layout:
			this.finish();
			break;
		case R.id.title_btn_right_layout:
			if (userInfo != null) {
				// Sets up the shared live-room state before LiveRoomActivity starts: a new room
				// detail, the host account and a room number derived from the viewed user.
				MyApplication.livIngUserDTO = new RoomDetailResponse();
				CurLiveInfo.setTitle(" ");
				CurLiveInfo.setHostID(userInfo.getTxcloudAccname());

				MyApplication.livIngUserDTO.setUserIdRoom(userInfo.getUserId());
				MyApplication.livIngUserDTO.setAudienceNum(1L);
				if (userInfo.getVideoId()!=null) {
					LiveRoomActivity.pendingRoomId = userInfo.getVideoId();
				} else {
					// Without a video id, the pending room id is BigInteger zero, built from a
					// single zero byte.
					byte[] temp = new byte[1];
					temp[0] = (byte) 0;
					LiveRoomActivity.pendingRoomId = new BigInteger(temp);
				}
				
				MySelfInfo.getInstance().setIdStatus(0);
				// The int cast keeps only the low 32 bits of the user id.
				CurLiveInfo.setRoomNum((int) userInfo.getUserId());
				
				 if(!userPrefs.isTencentLogin()){
				    if (MyApplication.userDTO!=null){
				    	requestUserSign(MyApplication.userDTO.getTxcloudAccname());
				    }
					ToastUtil.show(this, "初始化配置失败");
					this.finish();
				}
				
				Intent intent = new Intent(this, LiveRoomActivity.class);
				intent.putExtra("headUrl", userInfo.getAvatarUrl());
				intent.putExtra("isCreateRoom", false);
				intent.putExtra("isFastInRoom", false);
				intent.putExtra("userId", userInfo.getUserId());
				intent.putExtra("name", userInfo.getNickName());
				startActivity(intent);
			}
			break;
		case R.id.person_hort_txt:
			// The two sort labels swap their marker icons and colors and refetch with order 2 or
			// 1.
			hortIcon.setVisibility(View.VISIBLE);
			newIcon.setVisibility(View.INVISIBLE);
			hortText.setTextColor(this.getResources().getColor(R.color.color_red));
			newText.setTextColor(this.getResources().getColor(R.color.color_black_two));
			selectedTab = 2;
			if (userInfo != null && userInfo.getUserId() != 0)
	            requestReplayByType(userInfo.getUserId(), selectedTab);
			break;
		case R.id.person_new_txt:
			newIcon.setVisibility(View.VISIBLE);
			hortIcon.setVisibility(View.INVISIBLE);
			newText.setTextColor(this.getResources().getColor(R.color.color_red));
			hortText.setTextColor(this.getResources().getColor(R.color.color_black_two));
			selectedTab = 1;
			if (userInfo != null && userInfo.getUserId() != 0)
	            requestReplayByType(userInfo.getUserId(), selectedTab);
			break;
		case R.id.f_icon:
			// Opens the full avatar image, which needs the profile reply for its URL.
			if (userInfo != null) {
			    IntentNavigator.startImageDetail(this, userInfo.getAvatarUrl());
			}
			break;
		default:
			break;
		}
	}

}
