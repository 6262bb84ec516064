/*
 * Recharge screen where the user picks one of five fixed amounts or types a custom one, selects
 * payment platform 3 or 5, and places an order. onClickLJZF sends a message-15000 order request
 * with the chosen amount and shows a loading dialog. Replies arrive on the main thread through
 * onEventMainThread. On 15000, platform 3 data goes to WxPayHelper and platform 5 data goes to a
 * background thread running NewRechargePayRunnable. On 15001, the result code chooses an error
 * toast, and on 15003 a non-blank CP order shows a success toast. RechargeAmountWatcher and
 * NewRechargePayHandler receive this activity and reach amount and the handler through the static
 * accessors.
 */
package com.torrizo.shop.live.activity.shop;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.http.HttpUtil;

import app.live.gift.IntentNavigator;
import app.live.gift.ResponseHolderBean;
import app.live.gift.ProtocolRegistry;
import app.live.gift.SecondaryRegistry;
import app.live.gift.Protocol15000;
import app.live.gift.PlatformOrderResponse;
import app.live.gift.ResultCodeResponse4;
import app.live.gift.ProductOrderResponse;
import app.live.gift.TaskManager;
import app.live.gift.DeviceUtils;
import app.live.gift.ValidateUtils;
import app.live.gift.KeyboardUtils;
import app.live.gift.ClickTracker;
import app.live.gift.ToastUtil;
import app.live.gift.WxPayHelper;
import app.live.gift.EventBus;
import app.live.gift.RechargeAmountWatcher;
import app.live.gift.NewRechargePayRunnable;
import app.live.gift.NewRechargePayHandler;

/**
 * 我的请充值活动 新
 */
public class MyNewRechargeActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView titleView, customAmountText; // 标题图层和其他金额
	private ImageView wxCheckImage, alipayCheckImage; // 微信选择和支付宝选择
	private TextView amount10View, amount50View, amount100View, amount500View,
			amount1000View; // 充值金额
	private EditText customAmountEdit; // 用户自定义金额
	private TextView tipsView; // 说明图层

	/**
	 * The amount that onClickLJZF sends. It starts at 50, is set by the fixed-amount buttons, and
	 * is zeroed when the custom field is opened.
	 */
	private long amount = 50; // 充值金额
	
	/**
	 * Despite the name, it holds the app's version code from DeviceUtils and is sent as the client
	 * version.
	 */
	private long userId; //用户id，如果是android平台，传递当前构建的版本
	private String channel ; //用户渠道号，如果是android平台，传递设备型号信息

	private Dialog payDialog;

	/**
	 * Either 3 or 5, set by onClickWX or onClickZFB; the default 3 matches nothing having been
	 * tapped yet.
	 */
	private int payType = 3; // 支付类型 微信支付 or 支付宝支付

	/**
	 * Constructed with this activity; getHandler exposes it to classes that only hold the
	 * activity, such as the pay runnable.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new NewRechargePayHandler(this);

	// 供外部监听器类访问的存取方法
	public static long setAmount(MyNewRechargeActivity activity, long amount) {
		// Lets RechargeAmountWatcher write the typed amount back, so onClickLJZF sees it the same
		// way it sees a fixed choice.
		activity.amount = amount;
		return amount;
	}

	public static Handler getHandler(MyNewRechargeActivity activity) {
		return activity.handler;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_wode_new_recharge);
		
		SecondaryRegistry.registerRechargeProtocols();
		
		EventBus.getDefault().register(this);// 注册事件接收
		
		// Integer.valueOf converts the version code before it is widened into the long field.
		userId = Integer.valueOf(DeviceUtils.getVersionCode(this));
		channel = DeviceUtils.getDeviceModel();
		
        initViews();
        initData();

	}

	@Override
	protected void initViews() {
		
		titleView = (TextView) findViewById(R.id.title_btn_center); //顶部导航
		
		amount10View = (TextView) findViewById(R.id.money_10); //充值10
		amount50View = (TextView) findViewById(R.id.money_50); //充值50
		amount100View = (TextView) findViewById(R.id.money_100); //充值100
		amount500View = (TextView) findViewById(R.id.money_500); //充值500
		amount1000View = (TextView) findViewById(R.id.money_1000); //充值1000
		
		customAmountEdit = (EditText) findViewById(R.id.edit_qt); //其他充值
		customAmountText = (TextView) findViewById(R.id.text_qt); //其他充值
		
		wxCheckImage = (ImageView) findViewById(R.id.re_wx_img); //微信支付
		alipayCheckImage = (ImageView) findViewById(R.id.re_zfb_img); //支付宝支付

		tipsView = (TextView) findViewById(R.id.wode_consume_tips); //提示信息
		
		// The watcher receives this activity, not the field, and writes amount back through
		// setAmount.
		customAmountEdit.addTextChangedListener(new RechargeAmountWatcher(this)); //输入框监听器

	}

	@Override
	protected void initData() {
		
		titleView.setText(R.string.title_wode_cz);
		// The tips text comes from userPrefs, not from a string resource.
		tipsView.setText(userPrefs.getConsumeDemarcate());

		// customAmountEdit shares this listener but has no case in onClick, so clicks on it fall
		// through without effect.
		customAmountEdit.setOnClickListener(this);
		customAmountText.setOnClickListener(this);
		amount10View.setOnClickListener(this);
		amount50View.setOnClickListener(this);
		amount100View.setOnClickListener(this);
		amount500View.setOnClickListener(this);
		amount1000View.setOnClickListener(this);
		
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();

		if (payDialog != null && payDialog.isShowing()) {
			payDialog.dismiss();
		}
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Receives every response on the bus and branches on message id; ids other than 15000, 15001
	 * and 15003 are ignored.
	 */
	public void onEventMainThread(ResponseHolderBean res) {

		if (15000 == res.getResponse()
				.getMessageId()) {

			PlatformOrderResponse response = (PlatformOrderResponse) res
					.getResponse();

			// Dismissed here so the loading dialog closes when the reply arrives, not only when
			// its 3000 ms timer ends.
			if (payDialog != null && payDialog.isShowing()) {
				payDialog.dismiss();
			}

			if (response.getPlatform() == 3) { // 微信支付

				String pResponse = response.getPlatformRet();

				// If the app checked through MyApplication.api is not installed, the payment data
				// is dropped and only a toast is shown.
				if (MyApplication.api.isWXAppInstalled()) {
					new WxPayHelper().pay(MyApplication.api, pResponse);
				} else {
					ToastUtil.showToast(this, getString(R.string.wx_Installed_no));
				}

			} else if (response.getPlatform() == 5) { // 支付宝支付
				// Payment for platform 5 runs off the main thread; see loadBlackOrderRequest.
				loadBlackOrderRequest(response.getPlatformRet());
			}

		} else if (15001 == res.getResponse()
				.getMessageId()) { // 下单错误反馈

			short result = ((ResultCodeResponse4) res.getResponse())
					.getResult();

			if (payDialog != null && payDialog.isShowing()) {
				payDialog.dismiss();
			}

			// Only results 0, 2, 3 and 4 map to messages; any other value closes the dialog
			// without a toast.
			if (result == 0) {
				ToastUtil.showToast(this, getString(R.string.order_fail_tips));
			} else if (result == 2) {
				ToastUtil.showToast(this, getString(R.string.product_not_exist));
			} else if (result == 3) {
				ToastUtil.showToast(this, getString(R.string.wait_for_ten_second));
			} else if (result == 4) {
				ToastUtil.showToast(this, getString(R.string.order_is_exist));
			}

		} else if (15003 == res.getResponse().getMessageId()) {

			ProductOrderResponse response = (ProductOrderResponse) res.getResponse();
			String cPOrder = response.getCPOrder();
			// The success toast appears only when the returned CP order string is not blank.
			if (!ValidateUtils.isAnyBlank(new String[] { cPOrder })) {
				// 充值成功
				ToastUtil.showToast(this, getString(R.string.recharge_success));
			}
		}

	}

	public void onClickWX(View view) {

		payType = 3;

		// Swaps the two check images so that only the platform-3 image shows the selected
		// drawable.
		alipayCheckImage.setImageResource(R.drawable.wode_recharge_wxz);
		wxCheckImage.setImageResource(R.drawable.wode_recharge_xz);

	}

	public void onClickZFB(View view) {

		payType = 5;

		wxCheckImage.setImageResource(R.drawable.wode_recharge_wxz);
		alipayCheckImage.setImageResource(R.drawable.wode_recharge_xz);

	}

	/**
	 * 立即充值
	 */
	public void onClickLJZF(View v) {
		
		// Blocks both zero and negative amounts. For example, opening the custom field sets amount
		// to 0, so tapping pay before typing shows this toast.
		if (amount<=0) {
			ToastUtil.showToast(this, getString(R.string.recharge_num_tips)); //充值金额无效 
			return ;
		}
		
		// The product id is 0 and the verify info is empty; only platform, amount, version code
		// and device model vary.
		createRechargeOrder(payType, 0, "", userId, channel, amount); //创建充值订单

	}

	/**
	 * 阅读
	 */
	public void onClickReadYHXY(View v) {

		// Opens the user agreement URL from HttpUtil in a web view titled with the set_procol
		// string.
		IntentNavigator.startWebView(this, getString(R.string.set_procol),
						  HttpUtil.userProtocolUrl);

	}

	public void createRechargeOrder(int platform, long productId, String orderAmount, long userId, String channel, long amount) {
		
		Protocol15000 request = (Protocol15000) ProtocolRegistry
				.createRequest(15000);

		request.setPlatform(platform);
		request.setProductId(productId);
		request.setVerifyInfo(orderAmount);
		request.setClientVer(userId); // 用户id，如果是android平台，传递当前构建的版本
		request.setDevice(channel); //用户渠道号，如果是android平台，传递设备型号信息
		request.setMoney(amount); //充值钻石数量

		// Queues the request. The dialog below is dismissed after 3000 ms, or sooner when a 15000
		// or 15001 reply arrives.
		TaskManager.getInstance().addRequest(request);

		// Show the loading dialog
		payDialog = ToastUtil.createLoadingDialog(this, getString(R.string.ready_for_pay))
				.show();
		ToastUtil.dismissDelayed(payDialog, 3000);
	}

	@Override
	public void onClick(View view) {

		// Every fixed-amount case follows the same steps: set amount, restore the custom label,
		// then highlight that button and reset the other four.
		switch (view.getId()) {
		case R.id.title_btn_left_layout:
			finish();
			break;
		case R.id.money_10:

			amount = 10;

			// Hides the custom editor and its keyboard, so that a leftover typed value is not
			// shown beside a fixed choice.
			registerModelTypes();

			selectAmount(amount10View);
			deselectAmount(amount50View);
			deselectAmount(amount100View);
			deselectAmount(amount500View);
			deselectAmount(amount1000View);

			break;
		case R.id.money_50:

			amount = 50;

			registerModelTypes();

			selectAmount(amount50View);
			deselectAmount(amount10View);
			deselectAmount(amount100View);
			deselectAmount(amount500View);
			deselectAmount(amount1000View);

			break;

		case R.id.money_100:

			amount = 100;

			registerModelTypes();

			selectAmount(amount100View);
			deselectAmount(amount10View);
			deselectAmount(amount50View);
			deselectAmount(amount500View);
			deselectAmount(amount1000View);

			break;

		case R.id.money_500:

			amount = 500;

			registerModelTypes();

			selectAmount(amount500View);
			deselectAmount(amount10View);
			deselectAmount(amount50View);
			deselectAmount(amount100View);
			deselectAmount(amount1000View);

			break;

		case R.id.money_1000:

			amount = 1000;

			registerModelTypes();

			selectAmount(amount1000View);
			deselectAmount(amount10View);
			deselectAmount(amount50View);
			deselectAmount(amount100View);
			deselectAmount(amount500View);

			break;

		case R.id.text_qt:

			// amount stays 0 until the watcher reports typed text, so the pay button is blocked in
			// the meantime.
			amount = 0;

			deselectAmount(amount10View);
			deselectAmount(amount50View);
			deselectAmount(amount100View);
			deselectAmount(amount500View);
			deselectAmount(amount1000View);

			customAmountText.setVisibility(View.GONE);
			customAmountEdit.setVisibility(View.VISIBLE);

			// The field is cleared so the watcher starts from empty and a value from an earlier
			// visit does not carry over.
			customAmountEdit.setText("");
			KeyboardUtils.showKeyboard(customAmountEdit);

			break;

		}
	}

	/**
	 * Starts a new thread for each call; the runnable gets this activity and the platform-5 order
	 * string, and the handler is reachable through getHandler.
	 */
	public void loadBlackOrderRequest(final String alipayMap) {

		Runnable payRunnable = new NewRechargePayRunnable(this, alipayMap);

		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	/**
	 * Selected style: white text on the highlighted background.
	 */
	private void selectAmount(TextView amountView) {
		amountView.setTextColor(getResources().getColor(R.color.color_white));
		amountView.setBackgroundResource(R.drawable.live_shop_layout_bg_h_2);
	}

	/**
	 * Unselected style: orange text on the plain background.
	 */
	private void deselectAmount(TextView amountView) {
		amountView.setTextColor(getResources().getColor(
				R.color.color_orange_shop));
		amountView.setBackgroundResource(R.drawable.live_shop_layout_bg_write_2);
	}

	/**
	 * Reverses the text_qt case: shows the custom label, hides the editor and dismisses the
	 * keyboard through ClickTracker.
	 */
	private void registerModelTypes() {

		customAmountText.setVisibility(View.VISIBLE);
		customAmountEdit.setVisibility(View.GONE);

		ClickTracker.hideKeyboard(customAmountEdit);
	}
}
