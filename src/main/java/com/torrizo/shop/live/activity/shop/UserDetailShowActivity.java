/*
 * Shows another user's profile: a header filled from a profile response, a follow button, and a
 * looping banner made of a cover image plus the user's extra photos. onCreate sends a profile
 * request (id 10021) through TaskManager; the reply comes back through onEventMainThread, which
 * fills the header and sends message 309 to the UserDetailHandler, while showBanner exposes
 * setupBanner to code outside the activity. Follow and unfollow requests (12002, 12005) return by
 * the same path and adjust the fan count locally. Auto-scroll runs on a single-thread scheduler
 * that posts message 310 every five seconds; it is stopped in onStop and while the user drags the
 * pager.
 */
package com.torrizo.shop.live.activity.shop;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.activity.main.LiveRoomActivity;
import com.torrizo.shop.live.http.HttpUtil;
import com.torrizo.shop.live.tencent.model.CurLiveInfo;
import com.torrizo.shop.live.tencent.model.MySelfInfo;
import com.torrizo.shop.live.view.DecoratorViewPager;
import com.torrizo.shop.live.view.RoundImageView;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.live.gift.ChatProtocols;
import app.live.gift.ClickTracker;
import app.live.gift.DisplayOptions;
import app.live.gift.EventHub;
import app.live.gift.FileUtils;
import app.live.gift.GradeIconUtils;
import app.live.gift.ImageLoadListener2;
import app.live.gift.ImageLoaderHelper;
import app.live.gift.ImageLoader;
import app.live.gift.ImagePagerClickListener;
import app.live.gift.ImageUrlHelper;
import app.live.gift.IntentNavigator;
import app.live.gift.OtherUserInfoResponse;
import app.live.gift.ProtocolRegistry;
import app.live.gift.RelationResponse;
import app.live.gift.RelationStatusResponse;
import app.live.gift.ResponseHolderBean;
import app.live.gift.RoomDetailResponse;
import app.live.gift.TaskManager;
import app.live.gift.ToastUtil;
import app.live.gift.UserDetailHandler;
import app.live.gift.UserIdRequest;
import app.live.gift.UserProfileRequest;
import app.live.gift.UserQueryRequest;
import app.live.gift.ValidateUtils;

public class UserDetailShowActivity extends BaseActivity implements android.view.View.OnClickListener {

	private DecoratorViewPager bannerPager;
	
	private RoundImageView iconImage;
	
	private ImageView bgImage;
	
	private ImageView sexImage;
	
	private ImageView gradeImage;
	
	private ImageView authImage;
	
	private ImageView followIcon;
	
	private TextView nameText;
	
	private TextView gradeText;
	
	private TextView signatureText;
	
	private TextView followCountText;
	
	private TextView fansCountText;
	
	private TextView collectCountText;

	private LinearLayout authLayout;
	
	private LinearLayout agreementLayout;
	
	private LinearLayout recordLayout;
	
	private LinearLayout followLayout;
	
	private LinearLayout rightTitleLayout;
	
	private LinearLayout numLayout;
	
	private TextView cityText;
	
	private TextView remarkText;
	
	private TextView followText;
	
	private LinearLayout pointLayout;
	
	private DisplayOptions displayOptions;

	/**
	 * One ImageView per banner page; the adapter reuses these views at every position, taking the
	 * position modulo this list's size.
	 */
	private List<ImageView> pageViews = new ArrayList();

	/**
	 * One dot per distinct banner page (photoCount + 1 of them), indexed by position modulo that
	 * count.
	 */
	private List<View> dotViews = new ArrayList();

	/**
	 * Filled alongside pageViews, one URL per page, including "" when there is no cover image; its
	 * size sets the banner's starting item.
	 */
	private List<String> imageUrls = new ArrayList();
	
	
	private LayoutInflater layoutInflater;
	/**
	 * Profile owner, read from the "userId" extra with 0 when the extra is absent.
	 */
	private long userId;

	private OtherUserInfoResponse userInfo;
	private String imageBaseUrl;
	/**
	 * Number of extra photos reported by the profile response; 0 means the banner holds only the
	 * cover page.
	 */
	private int photoCount;
	private boolean fromLive;
	
	/**
	 * Recreated on each startAutoScroll; startScheduler only restarts it once it exists and has
	 * been shut down.
	 */
	private ScheduledExecutorService scheduler;
	
	/**
	 * Receives 309 once a profile has loaded and 310 on each auto-scroll tick.
	 */
	private Handler handler = new UserDetailHandler(this);
	/**
	 * Written by the auto-scroll task (next item) and by the page listener (index modulo the dot
	 * count).
	 */
	private int currentPage = 0;

	/**
	 * These public static accessors let code outside the activity read or drive its private banner
	 * state.
	 */
	public static int getCurrentPage(UserDetailShowActivity activity) {
		return activity.currentPage;
	}

	public static DecoratorViewPager getBannerPager(UserDetailShowActivity activity) {
		return activity.bannerPager;
	}

	public static void showBanner(UserDetailShowActivity activity) {
		activity.setupBanner();
	}

	public static List<ImageView> getPageViews(UserDetailShowActivity activity) {
		return activity.pageViews;
	}

	public static List<String> getImageUrls(UserDetailShowActivity activity) {
		return activity.imageUrls;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_detail);
		layoutInflater = LayoutInflater.from(this);
		// Both extras must be read before initData, which compares userId with the signed-in user
		// and uses fromLive to hide the counters.
		userId = getIntent().getLongExtra("userId", 0);
		fromLive = getIntent().getBooleanExtra("isZB", false);
		imProxy = ImageLoader.getInstance();
		imCallback = ImageLoaderHelper.buildAvatarOptions(true, R.drawable.default_phone_icon);
		displayOptions = ImageLoaderHelper.buildCoverOptions(true, R.drawable.person_bg);
		// Protocol registration happens before loadUserInfo builds its request through
		// ProtocolRegistry.
		ChatProtocols.registerMessageProtocols();
		initViews();
		initData();
		// The request goes out only after the views exist, so a reply can be drawn right away.
		loadUserInfo(userId);
	}
	
	@Override
	protected void initViews() {
		bgImage = (ImageView) findViewById(R.id.s_m_bg);
		iconImage = (RoundImageView) findViewById(R.id.m_s_icon);
		nameText = (TextView) findViewById(R.id.m_s_name);
		sexImage = (ImageView) findViewById(R.id.m_s_sex);
		gradeImage = (ImageView) findViewById(R.id.m_s_grade_img);
		gradeText = (TextView) findViewById(R.id.m_s_grade_tv);
		signatureText = (TextView) findViewById(R.id.m_s_cm);
		authLayout = (LinearLayout) findViewById(R.id.m_s_rz_lin);
		followCountText = (TextView) findViewById(R.id.m_s_gz);
		fansCountText = (TextView) findViewById(R.id.m_s_fs);
		collectCountText = (TextView) findViewById(R.id.m_s_sc);
		iconImage = (RoundImageView) findViewById(R.id.m_s_icon);
		authImage = (ImageView) findViewById(R.id.m_s_rz);
		followIcon = (ImageView) findViewById(R.id.m_s_gz_ic);
		followText = (TextView) findViewById(R.id.m_s_gz_txt);
		agreementLayout = (LinearLayout) findViewById(R.id.m_s_xyjl);
		recordLayout = (LinearLayout) findViewById(R.id.m_s_mbjl);
		followLayout = (LinearLayout) findViewById(R.id.friend_lin_gz);
		cityText = (TextView) findViewById(R.id.f_city);
		remarkText = (TextView) findViewById(R.id.f_remark);
		
		rightTitleLayout  =(LinearLayout) findViewById(R.id.title_btn_right_layout);
		numLayout = (LinearLayout) findViewById(R.id.lin_sb_num);
		bannerPager = (DecoratorViewPager)findViewById(R.id.banner_pager);
		bannerPager.setNestedpParent((ViewGroup) bannerPager.getParent());
		pointLayout = (LinearLayout) findViewById(R.id.banner_point_layout);
	}
	
	@Override
	protected void initData() {
		// A user viewing their own profile gets no follow button.
		if(userPrefs.getUserId() == userId) {
			followLayout.setVisibility(View.GONE);
		} else {
			followLayout.setVisibility(View.VISIBLE);
		}
		
		if (fromLive)
			numLayout.setVisibility(View.GONE);
		else
			numLayout.setVisibility(View.VISIBLE);
		iconImage.setOnClickListener(this);
	}
	
	@Override
	protected void onResume() {
		// Restarts auto-scroll only if a banner scheduler was created earlier and later shut down
		// in onStop; the first start happens in setupBanner.
		startScheduler();
		// Event registration spans onResume to onPause, so responses are handled only while the
		// activity is in the foreground.
		EventHub.getInstance().register(this);
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		EventHub.getInstance().unregister(this);
		super.onPause();
	}
	
	@Override
	protected void onStop() {
		stopScheduler();
		super.onStop();
	}
	
	public void loadUserInfo(long userId) {
		// Message id 10021 must match the branch in onEventMainThread that reads
		// OtherUserInfoResponse.
		UserIdRequest request = (UserIdRequest) ProtocolRegistry.createRequest(10021);
		request.setUserId(userId);
		TaskManager.getInstance().addRequest(request);
	}
	
	public void followUser(long userId) {
		UserQueryRequest request = (UserQueryRequest) ProtocolRegistry
				.createRequest(12002);
		request.setUserId(userId);
		TaskManager.getInstance().addRequest(request);
	}
	public void unfollowUser(long userId) {
		UserProfileRequest request = (UserProfileRequest) ProtocolRegistry
				.createRequest(12005);
		request.setUserId(userId);
		TaskManager.getInstance().addRequest(request);
	}
	
	public void onEventMainThread(ResponseHolderBean messageEvent) {
		// Dispatches on the response's message id; ids other than 10021, 12002 and 12005 are
		// ignored.
		if (10021 == messageEvent.getResponse()
				.getMessageId()) {
			OtherUserInfoResponse response = (OtherUserInfoResponse) messageEvent.getResponse();
			// Result 1 is success, 2 means the account is sealed, and any other value is a generic
			// failure.
			if(response.getResult() == 1) {
				userInfo = response;	
				registerModelTypes();
				photoCount = response.getAlterPicNum();

				if (userInfo != null) {
					// The banner is built only after photoCount is set, because setupBanner sizes
					// the dots and pages from it.
					handler.sendEmptyMessage(309);
				}

			} else if(response.getResult() == 2) {
				ToastUtil.showToast(this, getString(R.string.account_is_sealed_tips));
			} else {
				ToastUtil.showToast(this, getString(R.string.get_user_info_fail));
			}
		} else if (12002 == messageEvent
				.getResponse().getMessageId()) {
			System.out.println("----------------------关注--------------" + messageEvent
					.getResponse().getMessageId());
			RelationResponse response = (RelationResponse) messageEvent
					.getResponse();
			if(response.getRet() == 1) {
				userInfo.setRelation(response.getRelation());
				// The fan count is adjusted here rather than refetched: a successful follow adds
				// one, and the unfollow branch below subtracts one.
				userInfo.setFansNum(userInfo.getFansNum() + 1);
				fansCountText.setText(userInfo.getFansNum()+"");
				showFollowed();
				
			}else {
				ToastUtil.showToast(this, getString(R.string.follow_fail));
			}
		} else if (12005 ==  messageEvent.getResponse().getMessageId()) {
			System.out.println("----------------------取消关注--------------" + messageEvent
					.getResponse().getMessageId());
			RelationStatusResponse response = (RelationStatusResponse) messageEvent.getResponse();
			if(response.getRet() == 1 ) {
				userInfo.setRelation(response.getRelation());
				userInfo.setFansNum(userInfo.getFansNum() - 1);
				fansCountText.setText(userInfo.getFansNum()+"");
				showUnfollowed();
			}else {
				ToastUtil.showToast(this, getString(R.string.cancel_follow_fail));
			}
		}
	}
	
	/**
	 * Copies every display field from userInfo into the views and does nothing if no profile is
	 * loaded yet.
	 */
	private void registerModelTypes() {
		if (userInfo != null) {
			if(!ValidateUtils.isAnyBlank(userInfo.getAvatarUrl())) {
				ImageLoaderHelper.displayImage(imProxy, userInfo.getAvatarUrl(), iconImage, imCallback);
			}
			
			GradeIconUtils.setGradeIcon(gradeImage, gradeText, userInfo.getLevel());
			GradeIconUtils.setAuthenticationIcon(authImage, userInfo.getCertificationState());
			if(!ValidateUtils.isAnyBlank(userInfo.getNickName())) {
				nameText.setText(userInfo.getNickName());
			}
			
			followCountText.setText(userInfo.getConcernNum()+"");
			fansCountText.setText(userInfo.getFansNum()+"");
			collectCountText.setText(userInfo.getLuckyTimes()+"");
			if(userInfo.getSex() == 1) {
				sexImage.setImageResource(R.drawable.person_sex_m);
			} else {
				sexImage.setImageResource(R.drawable.person_sex_w);
			}
			// Relations 1 and 3 count as following; onClickgz uses the same split, sending 0 and 2
			// to follow and everything else except 4 to unfollow.
			if(userInfo.getRelation() == 1 || userInfo.getRelation() == 3) {
				showFollowed();
			} else {
				showUnfollowed();
			}
			// The right title button is hidden whether or not the user is live.
			if (userInfo.getIsLiving() == 0)
				rightTitleLayout.setVisibility(View.GONE);
			else
				// 前往直播按钮也不显示
				rightTitleLayout.setVisibility(View.GONE);
				
			// A blank location falls back to a fixed string resource.
			if(ValidateUtils.isAnyBlank(userInfo.getLocation2())) {
				cityText.setText(getString(R.string.mars_tips));
			} else {
				cityText.setText(userInfo.getLocation2());
			}
			remarkText.setText(userInfo.getDesc());
		}
	}
	private void showUnfollowed() {
		followIcon.setVisibility(View.VISIBLE);
		followIcon.setImageResource(R.drawable.main_gz_ic);
		followText.setText(getString(R.string.wo_follow_gz));
		// Right padding of 6 dp is converted to pixels to leave space beside the icon;
		// showFollowed hides the icon and clears this padding.
		followText.setPadding(0, 0, (int)ClickTracker.dpToPx(this, 6.0F), 0);
		followText.setTextColor(getResources().getColor(R.color.color_huise));
		followLayout.setBackgroundResource(R.drawable.bg_rectangle_yellow);
	}
	private void showFollowed() {
		followIcon.setVisibility(View.GONE);
		followText.setText(getString(R.string.wo_follow_ygz));
		followText.setPadding(0, 0, 0, 0);
		followText.setTextColor(getResources().getColor(R.color.color_huise));
		followLayout.setBackgroundResource(R.drawable.bg_rectangle_huise_two);
	}
	
	private void startScheduler() {
		if(scheduler!=null && scheduler.isShutdown()){
			startAutoScroll();
		}
	}
	
	private void stopScheduler() {
		// Shutdown stops further ticks, and isShutdown then lets startScheduler know it should
		// build a new scheduler.
		if(scheduler!=null && !scheduler.isShutdown()){
			scheduler.shutdown();
		}
	}
	
	/**
	 * 初始化BANNER
	 */
	private void setupBanner() {
		// Every list and the dot layout is cleared first so a rebuild does not add pages or dots
		// to a previous banner.
		pageViews.clear();
		pointLayout.removeAllViews();
		dotViews.clear();
		imageUrls.clear();
		addCoverPage();
		if(photoCount > 0) {
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(20, 20);
			layoutParams.setMargins(10, 0, 10, 0);
			// Creates photoCount + 1 dots, one for the cover and one per photo, each 20x20 px with
			// 10 px side margins.
			for (int i = 0; i < photoCount+1; i++) {
				TextView view = new TextView(this);
				view.setBackgroundResource(R.drawable.dot_normal);
				view.setHeight(8);
				view.setWidth(8);
				view.setVisibility(View.VISIBLE);
				view.setLayoutParams(layoutParams);
				pointLayout.addView(view);
				dotViews.add(view);
			}
			
			dotViews.get(0).setBackgroundResource(R.drawable.dot_focused);
			
			loadBannerImages(photoCount);
		}
		
		bannerPager.setAdapter(new BannerAdapter());
		// The listener gets the dot count, not the page count; with photoCount 1 the pager holds
		// four views but two dots, and position % 2 still picks the matching dot.
		bannerPager.setOnPageChangeListener(new BannerPageListener(photoCount+1));
		
		if(photoCount > 0) {
			// Starting far into the nearly endless range lets the user swipe backwards. For
			// example, with 3 photos imageUrls has 4 entries, so the start is 400, and 400 % 4 = 0
			// selects the cover page and dot 0.
			bannerPager.setCurrentItem(imageUrls.size() * 100);
			startAutoScroll();			
		}
	}
	
	/**
	 * 添加封面图片
	 */
	private void addCoverPage() {
		ImageView imageView = new ImageView(this);
		// extraInfo holds the cover image URL; without one a placeholder drawable is shown and ""
		// keeps imageUrls in step with pageViews.
		if(!ValidateUtils.isAnyBlank(userInfo.getExtraInfo())) {
			loadImage(userInfo.getExtraInfo(), imageView);
		} else {
			imageUrls.add("");
			imageView.setImageResource(R.drawable.person_bg);
		}
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		pageViews.add(imageView);
	}
	
	private void loadImage(String imageUrl, ImageView imageView) {
		// The URL is recorded before loading so imageUrls and pageViews stay the same length.
		imageUrls.add(imageUrl);
		// Cached copies are dropped from disk (a file named by the URL's hashCode) and from memory
		// before display, so a stale copy stored under that URL is not shown.
		FileUtils.deleteCachedFile(this, "/ymShopLive/cache/images/" + String.valueOf(imageUrl.hashCode()));
		imProxy.getMemoryCache().remove(imageUrl);
		imProxy.displayImage(ImageUrlHelper.suffixName(imageUrl), imageView, displayOptions, new ImageLoadListener2(this, imageView));
	}
	
	/**
	 * 加载BANNER图片
	 */
	private void loadBannerImages(int photoCount) {
		addBannerUrls(photoCount);
		// With exactly one photo the pager would have only two views, so positions p-1 and p+1
		// would need the same ImageView at once. Repeating cover and photo gives four views that
		// alternate cover, photo, cover, photo, so neighbouring positions always map to different
		// views.
		if(photoCount == 1) {
			addCoverPage();
			addBannerUrls(photoCount);
		}
	}
	
	/**
	 * 添加BANNER图片
	 */
	private void addBannerUrls(int photoCount) {
		// The photo base is the avatar URL up to ".jpg". If the avatar has no ".jpg", imageBaseUrl
		// keeps any earlier value; if it never had one, every photo URL is "".
		if (!ValidateUtils.isAnyBlank(userInfo.getAvatarUrl()) && userInfo.getAvatarUrl().contains(".jpg")) {
			String[] splitStr = userInfo.getAvatarUrl().split(".jpg");
			if (splitStr.length>=1) {
				imageBaseUrl = splitStr[0];
			}
		}
		// The second-resolution timestamp is added as a version parameter, so each rebuild
		// requests a different URL.
		String timeString = System.currentTimeMillis() / 1000 + "";
		for (int i = 0; i < photoCount; i++) {
			String imageUrl = "";
			if (!ValidateUtils.isAnyBlank(imageBaseUrl)) {
				// Photos are numbered from 101. For example, base "a/b" with 2 photos at time T
				// gives "a/b_101.jpg?version=T" and "a/b_102.jpg?version=T".
				imageUrl = imageBaseUrl + "_" + (i + 101) + ".jpg?version=" + timeString;
			}
			ImageView imageView = new ImageView(this);
			loadImage(imageUrl, imageView);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			pageViews.add(imageView);
		}
	}
	
	class BannerPageListener implements ViewPager.OnPageChangeListener {

		private int lastPosition = 0;
		private int pageCount;
		
		public BannerPageListener(int pageCount) {
			this.pageCount = pageCount;
		}
		
		@Override
		public void onPageScrollStateChanged(int state) {
			if (state == ViewPager.SCROLL_STATE_DRAGGING) {
				if (pageCount > 1) {
					stopScheduler();
				}
			} else if (state == ViewPager.SCROLL_STATE_SETTLING) {
				
			} else if (state == ViewPager.SCROLL_STATE_IDLE) {
				if (pageCount > 1) {
					startScheduler();
				}
			}
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			
		}

		@Override
		public void onPageSelected(int position) {
			// With a single page there are no dots, so nothing is highlighted.
			if (pageCount > 1) {
				// The absolute position is folded into the dot range. For example, position 402
				// with 4 dots gives dot 2; the previous dot is reset before the new one is
				// focused.
				int newPosition = position % pageCount;
				currentPage = newPosition;
				dotViews.get(lastPosition).setBackgroundResource(R.drawable.dot_normal);
				dotViews.get(newPosition).setBackgroundResource(R.drawable.dot_focused);
				lastPosition = newPosition;
			}
		}
	}

	public class BannerAdapter extends PagerAdapter {

		/** The host activity, read by the page click listeners in app.live.gift. */
		public final UserDetailShowActivity activity = UserDetailShowActivity.this;

		private BannerAdapter() {
		}
		
		@Override
		public int getCount() {
			// Zero or one page gives a fixed count, so there is no swiping. Two or more give
			// Integer.MAX_VALUE, which makes the banner loop.
			return getPageViews(UserDetailShowActivity.this).size() <= 1
					? getPageViews(UserDetailShowActivity.this).size() : Integer.MAX_VALUE;
		}
		
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup view, int position) {
			// Positions wrap over the shared views, so the same ImageView serves many positions.
			int newPostion = position % getPageViews(UserDetailShowActivity.this).size();
			ImageView imageView = (ImageView) getPageViews(UserDetailShowActivity.this).get(newPostion);
			ViewParent vp = imageView.getParent();
			// A reused view may still be attached to the pager from another position, and
			// destroyItem never removes it, so it must be detached before it is added again.
			if (vp != null) {
				ViewGroup parent = (ViewGroup) vp;
				parent.removeView(imageView);
			}
			((ViewPager) view).addView(imageView);
			// The listener receives this adapter and the raw, unwrapped position.
			imageView.setOnClickListener(new ImagePagerClickListener(this, position));
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup view, int position, Object object) {
		}
	}
	
	/** 每5秒执行一次图片自动轮换 */
	private void startAutoScroll() {
		// A new executor is made on every call; the first tick comes after 5 seconds, then one
		// every 5 seconds.
		scheduler = Executors
				.newSingleThreadScheduledExecutor();
		scheduler.scheduleAtFixedRate(new AutoScrollTask(), 5, 5,
				TimeUnit.SECONDS);  		
	}
	
	class AutoScrollTask implements Runnable {

		private AutoScrollTask() {
		}

		@Override
		public void run() {
			// Runs on the scheduler's thread. It only computes the next item and signals message
			// 310, leaving the actual page change to the handler.
			synchronized (getBannerPager(UserDetailShowActivity.this)) {
				currentPage = getBannerPager(UserDetailShowActivity.this).getCurrentItem() + 1;
				handler.sendEmptyMessage(310);
			}
		}		
	}

	public void onClickgz(View v) {
		if (userInfo != null) {
			// Relation 4 blocks both follow and unfollow and shows a notice instead.
			if (userInfo.getRelation() == 4) {//拉黑
				ToastUtil.showToast(this, getString(R.string.wo_follow_balack));
				return;
			}
			if (userInfo.getRelation() == 0 || userInfo.getRelation() == 2) {
				followUser(userInfo.getUserId());
			} else {
				unfollowUser(userInfo.getUserId());
			}		
		}
	}

	public void onClickmbjl(View v) {
		if (userInfo != null) {
			// Opens a web page for the profile owner. For example, userId 42 gives
			// publishedOrderUrl + "?userId=42&type=1".
			IntentNavigator.startWebView(this, getString(R.string.shop_mb_jl), HttpUtil.publishedOrderUrl + "?userId="+userInfo.getUserId()+"&type=1");
		}	
		
	}

	public void onClickxyjl(View v) {
		if (userInfo != null) {
			IntentNavigator.startWebView(this, getString(R.string.shop_xy_jl), HttpUtil.luckyHistoryUrl + "?userId="+userInfo.getUserId()+"&type=1");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_btn_left_layout:
			finish();
			break;
		case R.id.title_btn_right_layout://前往直播	
			// When logged in, this only fills the shared live-room state and starts no screen. The
			// room number is the user id narrowed to int, so only the low 32 bits are kept.
			if (MyApplication.getInstance().getSharePreferenceUtil().isLogin()){
				MyApplication.livIngUserDTO = new RoomDetailResponse();
				MyApplication.livIngUserDTO.setUserIdRoom(userInfo.getUserId());
				MyApplication.livIngUserDTO.setAudienceNum(0L);
				LiveRoomActivity.pendingRoomId = BigInteger.valueOf(0);
				CurLiveInfo.setTitle(" ");
				CurLiveInfo.setRoomNum((int)userInfo.getUserId());//userid also roomId

				MySelfInfo.getInstance().setIdStatus(0);
				CurLiveInfo.setHostID(userInfo.getTxcloudAccname());
			}

			break;
			case R.id.m_s_icon:
				// The avatar detail opens only after a profile has loaded.
				if (userInfo != null) {
					IntentNavigator.startImageDetail(this,userInfo.getAvatarUrl());
				}
				break;
		}
	}
}
