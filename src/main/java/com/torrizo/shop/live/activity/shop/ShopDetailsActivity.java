/*
 * Product details screen with a vertical image banner and three actions: rules, "lucky" and
 * "miaobang". The images come from the intent; if none were sent, they are fetched by product id
 * in a background task whose result arrives through EventBus. Each action passes on the room and
 * anchor data read from the intent and then finishes this screen, except a "miaobang" click while
 * logged out, which does nothing.
 */
package com.torrizo.shop.live.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.activity.main.LiveRoomActivity;
import com.torrizo.shop.live.common.GoodsFindByIDAsyncTask;
import com.torrizo.shop.live.http.HttpUtil;
import com.torrizo.shop.live.tencent.model.CurLiveInfo;
import com.torrizo.shop.live.tencent.model.MySelfInfo;
import com.torrizo.shop.live.view.dialog.AppLoadDialog;
import com.torrizo.shop.live.view.verticalviewpager.VerticalBannerView;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import app.live.gift.BuriedReporter;
import app.live.gift.EventBus;
import app.live.gift.ImageLoaderHelper;
import app.live.gift.ImageLoader;
import app.live.gift.IntentNavigator;
import app.live.gift.RoomDetailResponse;
import app.live.gift.ValidateUtils;

public class ShopDetailsActivity extends BaseActivity implements View.OnClickListener {

	private VerticalBannerView bannerView;
	private LinearLayout calculationRulesLayout;
	private LinearLayout luckyLayout;
	private LinearLayout miaobangLayout;
	private ImageView backButton;
	private List<String> imgUrls = new ArrayList<String>();
	private AppLoadDialog loadDialog;
	private long roomId;
	private boolean isFastInRoom;
	private boolean isCreateRoom;// 是否是创建的房间
	private String headUrl;
	private long userId;
	private String name;
	private String thumbImage;
	private boolean isAnchorLiving;// 主播是否开播
	private String tencentAccName;
	private String bigUrl;
	private long productId = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_details);
		loadDialog = new AppLoadDialog.Builder(this).setTitle2("").create();
		Intent intent = getIntent();
		// Missing extras fall back to 0, false or null. A missing imgUrls extra replaces the
		// initial empty list with null.
		productId = intent.getLongExtra("product_id", 0);
		imgUrls = intent.getStringArrayListExtra("imgUrls");
		roomId = getIntent().getLongExtra("roomId", 0);
		isFastInRoom = getIntent().getBooleanExtra("isFastInRoom", false);
		isCreateRoom = getIntent().getBooleanExtra("isCreateRoom", false);
		headUrl = getIntent().getStringExtra("headUrl");
		userId = getIntent().getLongExtra("userId", 0);
		name = getIntent().getStringExtra("name");
		thumbImage = getIntent().getStringExtra("thumbImage");
		isAnchorLiving = getIntent().getBooleanExtra("isAnchorLiving", false);
		tencentAccName = getIntent().getStringExtra("tencent_acc_name");
		bigUrl = getIntent().getStringExtra("big_url");
		// Registered before initData, which may start the fetch whose result is delivered to
		// onEventMainThread.
		EventBus.getDefault().register(this);
		initViews();
		initData();
	}

	@Override
	protected void initViews() {
		bannerView = (VerticalBannerView) findViewById(R.id.vertical_bannerview);
		calculationRulesLayout = (LinearLayout) findViewById(R.id.ll_calculation_rules);
		luckyLayout = (LinearLayout) findViewById(R.id.ll_lucky);
		miaobangLayout = (LinearLayout) findViewById(R.id.ll_miaobang);
		backButton = (ImageView) findViewById(R.id.iv_back);
	}

	@Override
	protected void initData() {
		backButton.setOnClickListener(this);
		calculationRulesLayout.setOnClickListener(this);
		luckyLayout.setOnClickListener(this);
		miaobangLayout.setOnClickListener(this);
		// The loader and options must be set before startBanner passes them to the banner.
		imProxy = ImageLoader.getInstance();
		imCallback = ImageLoaderHelper.createDisplayOptions(true, R.drawable.live_room_default);
		startBanner(imgUrls);
		// Fetches only when the intent brought no images; registerModelTypes also skips when
		// productId is 0.
		if (imgUrls == null || imgUrls.size() <= 0) {
			registerModelTypes();
		}
	}

	/**
	 * 开启advertising
	 * 
	 * @param imgUrls
	 */
	private void startBanner(List<String> imgUrls) {
		// A null or empty list stops auto-scrolling instead of initializing the banner.
		if (!ValidateUtils.isListEmpty(imgUrls)) {
			if (bannerView != null) {
				bannerView.init(this, imgUrls, true, imProxy, imCallback);
				bannerView.startAuto();
			}
		} else {
			if (bannerView != null) {
				bannerView.stopAuto();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.ll_calculation_rules:// 计算规则
			IntentNavigator
					.startWebView(this, getString(R.string.shop_detail_calculation_rules), HttpUtil.BOX_RULE_URL + 0);
			BuriedReporter.saveBuried(20017L, roomId,HttpUtil.BOX_RULE_URL+0);
			finish();
			break;
		case R.id.ll_lucky:
			IntentNavigator.startBoxOffice(this, productId, new BigInteger(
					"0"), headUrl, isCreateRoom, isFastInRoom,  userId,
					 name, roomId, isAnchorLiving);
			finish();
			break;
		case R.id.ll_miaobang:
			// Without a login the click does nothing and this screen stays open.
			if (MyApplication.getInstance().getSharePreferenceUtil().isLogin()) {
				BuriedReporter.saveBuried(20021L, productId);
				// A fresh RoomDetailResponse, holding the anchor's user id and an audience of 0,
				// becomes the global live user before the room is opened.
				MyApplication.livIngUserDTO = new RoomDetailResponse();
				MyApplication.livIngUserDTO.setUserIdRoom(userId);
				MyApplication.livIngUserDTO.setAudienceNum(0l);
				LiveRoomActivity.pendingRoomId = new BigInteger(
						new byte[] { 0 });
				// userId is cast to int, so only its low 32 bits become the room number.
				CurLiveInfo.setRoomNum((int) userId);
				MySelfInfo.getInstance().setIdStatus(0);
				CurLiveInfo.setHostID(tencentAccName);
				IntentNavigator.startLiveRoomWithGift(this, headUrl,
						false, false, userId, name, roomId,productId,
						isAnchorLiving, true, bigUrl);
				finish();
			}
			break;
		}
	}

	private void registerModelTypes() {
		if (productId != 0) {
			GoodsFindByIDAsyncTask task = new GoodsFindByIDAsyncTask(this, productId);
			// Each call creates a new cached thread pool, so the lookup runs off the main thread.
			task.executeOnExecutor(Executors.newCachedThreadPool());
		}
	}

	public void onEventMainThread(GoodsFindByIDAsyncTask.GoodsDetail gd) {
		// Each level is checked for null. An empty image list still replaces imgUrls but leaves
		// the banner as it was.
		if (gd != null && gd.getGoodsDetail() != null && gd.getGoodsDetail().getImgs() != null) {
			imgUrls = gd.getGoodsDetail().getImgs();
			if (imgUrls.size() > 0) {
				startBanner(imgUrls);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		// Auto-scrolling is stopped so the banner no longer advances after the activity is
		// destroyed.
		if (bannerView != null) {
			bannerView.stopAuto();
		}
	}

}
