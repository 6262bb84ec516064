/*
 * Recharge screen that lists purchasable items, shows the user's diamond count and turns a
 * selected item into a payment order. onCreate wires views, fills userId and channel from the
 * device, then requests the item list with message 15004, whose reply is appended to productList
 * and rebound to the adapter. Item clicks and the pay window are handled by listener classes
 * holding this activity, which use the static accessors to read and set payAmount, orderAmount,
 * payWindow, userId and channel. The order flow goes through createRechargeOrder: message 15000
 * leads to the platform-3 helper or a platform-5 background thread, 15001 leads to an error toast,
 * and 15003 leads to a success toast.
 */
package com.torrizo.shop.live.activity.shop;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.view.window.PayZSWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.live.gift.IntBean;
import app.live.gift.ResponseHolderBean;
import app.live.gift.ProtocolRegistry;
import app.live.gift.SecondaryRegistry;
import app.live.gift.PayRecord;
import app.live.gift.BareRequest11013;
import app.live.gift.Protocol15000;
import app.live.gift.Protocol15004;
import app.live.gift.PlatformOrderResponse;
import app.live.gift.ResultCodeResponse4;
import app.live.gift.ProductOrderResponse;
import app.live.gift.ItemListResponse3;
import app.live.gift.TaskManager;
import app.live.gift.DeviceUtils;
import app.live.gift.ValidateUtils;
import app.live.gift.ToastUtil;
import app.live.gift.WxPayHelper;
import app.live.gift.EventBus;
import app.live.gift.RechargeItemClickListener;
import app.live.gift.RechargePayClickListener;
import app.live.gift.RechargePayRunnable;
import app.live.gift.RechargePayHandler;
import app.live.gift.RechargeRecordAdapter;

/**
 * 我的请充值活动
 */
public class MyRechargeActivity extends BaseActivity implements
		View.OnClickListener {


	private LinearLayout backLayout; // 返回层

	/**
	 * Set and read only through the static accessors, by listener classes.
	 */
	private long payAmount; // 购买钻石数量

	private long orderAmount = 0;

	private ListView rechargeListView;// 充值记录列表
	private RechargeRecordAdapter productAdapter;
	/**
	 * Filled only by 15004 replies and never cleared, so each reply adds its items after any
	 * earlier ones.
	 */
	private List<PayRecord> productList;

	private View payView;
	private PayZSWindow payWindow;

	private long userId;
	private String channel;

	private final long initialAmount = 0;

	private Dialog payDialog;

	/**
	 * Created when the field is initialised, before onCreate runs, and handed out through
	 * getItemClickListener.
	 */
	private View.OnClickListener itemClickListener = new RechargePayClickListener(this);
	private TextView diamondText;// 剩余钻石
	
	@SuppressLint("HandlerLeak")
	private Handler handler = new RechargePayHandler(this);

	// 供外部监听器类访问的存取方法
	public static long setOrderAmount(MyRechargeActivity activity, long orderAmount) {
		// Like the other accessors, static and taking the activity, so listener classes can share
		// this activity's state; setters return the value they set.
		activity.orderAmount = orderAmount;
		return orderAmount;
	}

	public static PayZSWindow getPayWindow(MyRechargeActivity activity) {
		return activity.payWindow;
	}

	public static PayZSWindow setPayWindow(MyRechargeActivity activity, PayZSWindow payWindow) {
		activity.payWindow = payWindow;
		return payWindow;
	}

	public static long setPayAmount(MyRechargeActivity activity, long payAmount) {
		activity.payAmount = payAmount;
		return payAmount;
	}

	public static View.OnClickListener getItemClickListener(MyRechargeActivity activity) {
		return activity.itemClickListener;
	}

	public static View getPayView(MyRechargeActivity activity) {
		return activity.payView;
	}

	public static List<PayRecord> getProductList(MyRechargeActivity activity) {
		return activity.productList;
	}

	public static long getPayAmount(MyRechargeActivity activity) {
		return activity.payAmount;
	}

	public static ListView getRechargeListView(MyRechargeActivity activity) {
		return activity.rechargeListView;
	}

	public static long getOrderAmount(MyRechargeActivity activity) {
		return activity.orderAmount;
	}

	public static long getUserId(MyRechargeActivity activity) {
		return activity.userId;
	}

	public static String getChannel(MyRechargeActivity activity) {
		return activity.channel;
	}

	public static Handler getHandler(MyRechargeActivity activity) {
		return activity.handler;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_wode_recharge);
		
		SecondaryRegistry.registerRechargeProtocols();
		
		EventBus.getDefault().register(this);//注册事件接收

        // initViews runs first because initData fills those views and creates productList before
        // the 15004 request can be answered.
        initViews();
        initData();

		// Set after initData, which is fine because only order creation reads them. userId holds
		// the version code, not a user's id.
		userId = Integer.valueOf(DeviceUtils.getVersionCode(this));
		channel = DeviceUtils.getDeviceModel();

		requestProductList();

	}

	@Override
	protected void initViews() {

		rechargeListView = (ListView) findViewById(R.id.recharge_lv);
		payView = findViewById(R.id.set_pay_view);
		backLayout = (LinearLayout) findViewById(R.id.recharge_back_lin);
		diamondText = (TextView) findViewById(R.id.recharge_sy_tv);

	}

	@Override
	protected void initData() {
			
			// If no user is cached, the diamond text is left unset; nothing is loaded from the
			// database here.
			if(MyApplication.userDTO!=null){
				diamondText.setText(""+MyApplication.userDTO.getDiamond());
			}
			backLayout.setOnClickListener(this);
			
			productList = new ArrayList<PayRecord>();
			
			productAdapter = new RechargeRecordAdapter(this, productList);		
			rechargeListView.setAdapter(productAdapter);
			rechargeListView.setOnItemClickListener(new RechargeItemClickListener(this));
			
	}

	/**
	 * 加钻石
	 */
	public void onClickJiaZuanshi(View v) {

		// Queues a bare 11013 request with no fields; this screen handles no reply to it.
		BareRequest11013 request = (BareRequest11013) ProtocolRegistry.createRequest(11013);
		TaskManager.getInstance().addRequest(request);

	}

	/**
	 * 刷新商品列表显示
	 */
	public void registerModelTypes() {
		
		// Rebinds the adapter to the same list so that rows appended by the 15004 reply are drawn.
		productAdapter.setItems(productList);
		
		productAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
		
		// Closes any pending order dialog and unregisters, so that no bus events reach this
		// destroyed activity.
		if (payDialog!=null && payDialog.isShowing()) {
			payDialog.dismiss();
		}
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Sends the order and shows a loading dialog, which is dismissed after 3000 ms or when a 15000
	 * or 15001 reply arrives. orderAmount goes out as the verify info.
	 */
	public void createRechargeOrder(int platform, long productId, String orderAmount, long userId, String channel, long amount) {
		
		Protocol15000 request = (Protocol15000) ProtocolRegistry
				.createRequest(15000);

		request.setPlatform(platform);
		request.setProductId(productId);
		request.setVerifyInfo(orderAmount);
		request.setClientVer(userId); // 用户id，如果是android平台，传递当前构建的版本
		request.setDevice(channel); //用户渠道号，如果是android平台，传递设备型号信息
		request.setMoney(amount);

		TaskManager.getInstance().addRequest(request);

		// Show the loading dialog
		payDialog = ToastUtil.createLoadingDialog(this, getString(R.string.ready_for_pay))
				.show();
		ToastUtil.dismissDelayed(payDialog, 3000);
	}

	public void requestProductList() {

		// Message 15004 has no fields; the reply is handled in onEventMainThread.
		Protocol15004 request = (Protocol15004) ProtocolRegistry
				.createRequest(15004);

		TaskManager.getInstance().addRequest(request);

	}

	/**
	 * One receiver handles all four message ids this screen uses; any other id is ignored.
	 */
	public void onEventMainThread(ResponseHolderBean response) {
		if (15000 == response.getResponse()
				.getMessageId()) {

			PlatformOrderResponse platformRet = (PlatformOrderResponse) response
					.getResponse();
			
			if (payDialog!=null && payDialog.isShowing()) {
				payDialog.dismiss();
			}

			if (platformRet.getPlatform() == 3) { // 微信支付

				String pResponse = platformRet.getPlatformRet();
				// If the app checked through MyApplication.api is missing, the payment data is
				// discarded after the toast.
				if (MyApplication.api.isWXAppInstalled()) {
					new WxPayHelper().pay(MyApplication.api, pResponse);
				} else {
					ToastUtil.showToast(this, getString(R.string.wx_Installed_no));
				}
			} else if (platformRet.getPlatform() == 5) { // 支付宝支付
				loadBlackOrderRequest(platformRet.getPlatformRet());
			}

		}
		else if (15001 == response.getResponse()
				.getMessageId()) { //下单错误反馈

			short result = ((ResultCodeResponse4) response.getResponse())
					.getResult();

			if (payDialog!=null && payDialog.isShowing()) {
				payDialog.dismiss();
			}
			
			// Results 0, 2, 3 and 4 map to toasts; any other code only closes the dialog.
			if (result == 0) {
				ToastUtil.showToast(this, getString(R.string.order_fail_tips));
			} else if (result == 2) {
				ToastUtil.showToast(this, getString(R.string.product_not_exist));
			} else if (result == 3) {
				ToastUtil.showToast(this, getString(R.string.wait_for_ten_second));
			} else if (result == 4) {
				ToastUtil.showToast(this, getString(R.string.order_is_exist));
			}
			
		} else if (15003 == response.getResponse()
				.getMessageId()) {
			// 充值成功
			ProductOrderResponse push = (ProductOrderResponse) response
					.getResponse();
			String cPOrder = push.getCPOrder();
			// Success is shown, as a long toast, only when the returned CP order string is not
			// blank.
			if (!ValidateUtils.isAnyBlank(new String[] { cPOrder })) {

				ToastUtil.showLongToast(this, getString(R.string.recharge_success));

			}

		}else if (15004 == response.getResponse()
				.getMessageId()) { // 产品列表
			
			ItemListResponse3 itemInfo = (ItemListResponse3) response
					.getResponse();
			
			System.out.println("------------------商品列表-15004-----"+itemInfo.getItems().length);
			
			// An empty item array leaves the list and adapter unchanged.
			if (itemInfo.getItems().length>0) {
				productList.addAll(Arrays.asList(itemInfo.getItems()));
				registerModelTypes();
			}
		}
	}

	public void onEventMainThread(IntBean event) {
		System.out.println("---------------------钻石变化------------");
		// Only value 3 is handled. MyApplication.userDTO is read without a null check, so it must
		// be set by the time this event arrives.
		if (event.getValue()==3) {
			diamondText.setText(""+MyApplication.userDTO.getDiamond());
		}
		
	}
	
	

	@Override
	public void onClick(View view) {

		// Only the back layout is registered with this listener, so every other view id is
		// ignored.
		switch (view.getId()) {
		case R.id.recharge_back_lin:
			finish();
			break;
		
		}
	}

	public void loadBlackOrderRequest(final String alipayMap) {

		// Each platform-5 payment gets a new thread; the runnable receives this activity and the
		// order string.
		Runnable payRunnable = new RechargePayRunnable(this, alipayMap);

		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}
}
