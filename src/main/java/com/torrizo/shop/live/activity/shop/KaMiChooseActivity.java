/*
 * Lets the user choose how to redeem one order: convert it to gold, top up phone credit through a
 * dialog, or transfer it to another user. onCreate reads the order from the intent, shows a
 * loading dialog and posts the exchange-info request with ExchangeInfoCallback. The public static
 * accessors give the callbacks and dialog listeners in another package access to this screen's
 * private views, dialogs and fields, and let them start the gold or card requests. When a screen
 * launched from here returns resultCode, this one passes WoDeAddressActivity.resultCode up and
 * closes too.
 */
package com.torrizo.shop.live.activity.shop;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.activity.wode.WoDeAddressActivity;
import com.torrizo.shop.live.http.HttpUtil;
import com.torrizo.shop.live.paramater.LuckyRes;
import com.torrizo.shop.live.view.RoundImageView;
import com.torrizo.shop.live.view.dialog.AppLoadDialog;
import com.torrizo.shop.live.view.dialog.ConfigKaMiDialog;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.live.gift.ClickTracker;
import app.live.gift.ExchangeInfoCallback;
import app.live.gift.IntentNavigator;
import app.live.gift.KaMiDismissListener;
import app.live.gift.KaMiNegativeListener;
import app.live.gift.KaMiPositiveListener;
import app.live.gift.SubmitOrderCallback;
import app.live.gift.SubmitOrderCardCallback;
import app.live.gift.ToastUtil;
import app.live.gift.ToastUtil2;
import app.live.gift.ValidateUtils;

public class KaMiChooseActivity extends BaseActivity implements View.OnClickListener {

	private RoundImageView avatarView;
	private TextView nameText;
	private TextView jinbiNumText;
	private ConfigKaMiDialog kaMiDialog;
	/**
	 * This field is static, so it holds the type from the most recently opened screen and is
	 * shared by all instances.
	 */
	public static int chooseType = 0;
	/**
	 * The success screens send this code back, and onActivityResult closes this screen when it
	 * arrives.
	 */
	public static int resultCode = 848;
	private AppLoadDialog loadDialog;
	/**
	 * A BigInteger keeps the intent's order id string exactly. It is converted to long only for
	 * the transfer item.
	 */
	private BigInteger orderId;
	private long goodsId;
	private ViewGroup contentView;
	private String projectName;
	private boolean isTransfer;
	/**
	 * This stays 0 until setJinbiAmount is called, and the gold option refuses to continue while
	 * it is 0.
	 */
	private long jinbiAmount = 0;
	private String cachedUserName;

	/**
	 * Static accessors for the exchange callbacks and dialog listeners.
	 */
	public static RoundImageView getAvatarView(KaMiChooseActivity activity) {
		return activity.avatarView;
	}

	public static TextView getJinbiNumText(KaMiChooseActivity activity) {
		return activity.jinbiNumText;
	}

	public static ConfigKaMiDialog getKaMiDialog(KaMiChooseActivity activity) {
		return activity.kaMiDialog;
	}

	public static AppLoadDialog getLoadDialog(KaMiChooseActivity activity) {
		return activity.loadDialog;
	}

	public static BigInteger getOrderId(KaMiChooseActivity activity) {
		return activity.orderId;
	}

	public static ViewGroup getContentView(KaMiChooseActivity activity) {
		return activity.contentView;
	}

	public static String getProjectName(KaMiChooseActivity activity) {
		return activity.projectName;
	}

	public static long getJinbiAmount(KaMiChooseActivity activity) {
		return activity.jinbiAmount;
	}

	public static long setJinbiAmount(KaMiChooseActivity activity, long jinbiAmount) {
		activity.jinbiAmount = jinbiAmount;
		return jinbiAmount;
	}

	public static String getCachedUserName(KaMiChooseActivity activity) {
		return activity.cachedUserName;
	}

	public static String setCachedUserName(KaMiChooseActivity activity, String cachedUserName) {
		activity.cachedUserName = cachedUserName;
		return cachedUserName;
	}

	public static void requestKaMiExchange(KaMiChooseActivity activity) {
		activity.requestKaMiExchange();
	}

	public static void requestKaMiTransferProgress(KaMiChooseActivity activity) {
		activity.requestKaMiTransferProgress();
	}

	public static void showNoKaMiDialog(KaMiChooseActivity activity) {
		activity.showNoKaMiDialog();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ka_mi_choose);
		if (getIntent() != null) {
			chooseType = getIntent().getIntExtra("type", 0);
			String orderIdStr = getIntent().getStringExtra("orderId");
			// A blank id is replaced with "0" so the BigInteger constructor gets digits. Any other
			// non-numeric string still makes the constructor throw NumberFormatException.
			if (ValidateUtils.isAnyBlank(orderIdStr)) {
				orderIdStr =  "0";
			}
			orderId = new BigInteger(orderIdStr);
			projectName = getIntent().getStringExtra("projectName");
			goodsId = getIntent().getLongExtra("goodsId", 0);
			isTransfer = getIntent().getBooleanExtra("isTransfer", false);
		}
		// The dialog is created before registerModelTypes, which shows it while the exchange-info
		// request runs.
		loadDialog = new AppLoadDialog.Builder(this).setTitle2("").create();
		initViews();
		// This needs goodsId and orderId from the intent, so it must run after the extras have
		// been read.
		registerModelTypes();
		initData();
	}

	@Override
	protected void initViews() {
		nameText = (TextView) findViewById(R.id.tv_name);
		jinbiNumText = (TextView) findViewById(R.id.tv_num_jinbi);
		avatarView = (RoundImageView) findViewById(R.id.iv_avar);
		contentView = (ViewGroup) findViewById(android.R.id.content);
	}

	private void registerModelTypes() {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("goodsId", String.valueOf(goodsId));
		params.put("orderId", String.valueOf(orderId));

		if (loadDialog != null && !loadDialog.isShowing()) {
			loadDialog.show();
		}
		HttpUtil.postSigned("KaMiChooseActivity", HttpUtil.EXCHANGE_INFO_URL, params, new ExchangeInfoCallback(this));
	}

	@Override
	protected void initData() {
		if (projectName != null) {
			nameText.setText(projectName);
		}
		findViewById(R.id.title_btn_left_layout).setOnClickListener(this);
		findViewById(R.id.rl_jinbi).setOnClickListener(this);
		findViewById(R.id.rl_huafei).setOnClickListener(this);
		// Orders that were already transferred have the transfer option hidden, so that option
		// never gets a click listener.
		if (isTransfer) {
			//转赠过的礼物不允许再次转赠
			findViewById(R.id.rl_transfer).setVisibility(View.GONE);
		} else {
			findViewById(R.id.rl_transfer).setOnClickListener(this);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The parameter resultCode shadows the static field, so the class name is needed here. On
		// a match, this screen passes WoDeAddressActivity.resultCode up and finishes.
		if (resultCode == KaMiChooseActivity.resultCode) {
			setResult(WoDeAddressActivity.resultCode);
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_btn_left_layout:
			finish();
			break;
		case R.id.rl_jinbi://一键兑换成金币
			// With no amount set, only an error toast is shown and no dialog opens.
			if (jinbiAmount == 0 ) {
				ToastUtil2.showToast(R.string.data_error);
				return;
			}
			String tipsJB = String.format(getString(R.string.gold_format), String.valueOf(jinbiAmount));
			SpannableStringBuilder ssbJB = new SpannableStringBuilder(tipsJB);
			ColorStateList colorStateList2 = ColorStateList.valueOf(0xfffe3375);
			// The span covers the first N characters, where N is the digit count of jinbiAmount.
			// For 1500 it styles characters 0 to 3 as bold, 27dp, in the given color.
			ssbJB.setSpan(new TextAppearanceSpan(null, Typeface.BOLD, (int) ClickTracker.dip2px(this, 27.0F), colorStateList2, null), 0, String.valueOf(jinbiAmount).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			KaMiPositiveListener okListener = new KaMiPositiveListener(this);
			// Nothing is sent at this point; the request waits for the user to confirm in this
			// dialog.
			ToastUtil.showConfirmDialog(this, ssbJB, okListener);
			break;
		case R.id.rl_huafei://话费充值
			KaMiNegativeListener onCancelClickListener = new KaMiNegativeListener(this);
			// Each click builds a new dialog and replaces the field, which
			// requestKaMiTransferProgress and showNoKaMiDialog read later.
			kaMiDialog = new ConfigKaMiDialog(this);
			kaMiDialog.setOnSureClickListener(onCancelClickListener);
			break;
		case R.id.rl_transfer://礼物转赠
			ArrayList<LuckyRes.LuckyOrderPageBean.ItemsBean> gifts = new ArrayList<>();
			LuckyRes.LuckyOrderPageBean.ItemsBean giftTransfer = new LuckyRes.LuckyOrderPageBean.ItemsBean();
			// longValue keeps only the low 64 bits, so an id outside the long range would be
			// changed here.
			giftTransfer.setOrderId(orderId.longValue());
			giftTransfer.setGoodsId(goodsId);
			gifts.add(giftTransfer);
			IntentNavigator.startTransferUser(this, gifts);
			break;
		default:
			break;
		}
	}

	/**
	 * Posts the gold exchange with the user id, order and goods, plus the nickname when a user
	 * profile is loaded. SubmitOrderCallback handles the reply.
	 */
	private void requestKaMiExchange() {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("userId", String.valueOf(MyApplication.getUserID()));
		params.put("orderId", String.valueOf(orderId));
		params.put("goodsId", String.valueOf(goodsId));
		if (MyApplication.userDTO != null) {
			params.put("userName", MyApplication.userDTO.getNickName());
		}
		if (loadDialog != null && !loadDialog.isShowing()) {
			loadDialog.show();
		}
		HttpUtil.postSigned("KaMiChooseActivity", HttpUtil.EXCHANGE_GOLD_URL, params, new SubmitOrderCallback(this));
	}

	/**
	 * Posts the card exchange with the same parameters as the gold request. The progress view
	 * appears only if the dialog is currently showing.
	 */
	private void requestKaMiTransferProgress() {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("userId", String.valueOf(MyApplication.getUserID()));
		params.put("orderId", String.valueOf(orderId));
		params.put("goodsId", String.valueOf(goodsId));
		if (MyApplication.userDTO != null) {
			params.put("userName", MyApplication.userDTO.getNickName());
		}
		long requestTime = System.currentTimeMillis();
		if (kaMiDialog != null && kaMiDialog.isShowing()) {
			kaMiDialog.showProgress();
		}
		HttpUtil.postSigned("KaMiChooseActivity", HttpUtil.EXCHANGE_CARD_URL, params, new SubmitOrderCardCallback(this, requestTime));
	}

	private void showNoKaMiDialog() {
		// A dialog that is still showing is reused so the no-card state appears in place;
		// otherwise a new one is built.
		if (kaMiDialog == null || !kaMiDialog.isShowing()) {
			kaMiDialog = new ConfigKaMiDialog(this);
		}
		KaMiDismissListener onSureDismissListener = new KaMiDismissListener(this);
		kaMiDialog.setOnSureClickListener(onSureDismissListener);
		kaMiDialog.showNoKaMi();
	}


}
