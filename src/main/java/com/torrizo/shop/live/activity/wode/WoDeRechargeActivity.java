/*
 * Shows the diamond balance and a list of diamond packages, and starts a purchase through WeChat
 * Pay or Alipay. onCreate registers protocols, builds the list and asks the server for packages
 * (15004). Listener classes built with this activity, such as RechargeItemClickListener2 and
 * RechargePayClickListener2, reach its private fields only through the static accessors. The 15000
 * order reply carries platform data, which goes to WxPayHelper or to an AlipayRunnable on a new
 * thread. 15001 reports order errors and 15003 confirms a finished recharge. Balance changes
 * arrive separately as an IntBean event.
 */
package com.torrizo.shop.live.activity.wode;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.view.window.PayZSWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.live.gift.AlipayRunnable;
import app.live.gift.BareRequest11013;
import app.live.gift.Protocol15004;
import app.live.gift.DeviceUtils;
import app.live.gift.EventBus;
import app.live.gift.IntBean;
import app.live.gift.ItemListResponse3;
import app.live.gift.PayRecord;
import app.live.gift.PayResultHandler;
import app.live.gift.PlatformOrderResponse;
import app.live.gift.ProductOrderResponse;
import app.live.gift.ProtocolRegistry;
import app.live.gift.Protocol15000;
import app.live.gift.RechargeItemClickListener2;
import app.live.gift.RechargePayClickListener2;
import app.live.gift.RechargeRecordAdapter;
import app.live.gift.ResponseHolderBean;
import app.live.gift.ResultCodeResponse4;
import app.live.gift.SecondaryRegistry;
import app.live.gift.TaskManager;
import app.live.gift.ToastUtil;
import app.live.gift.ValidateUtils;
import app.live.gift.WxPayHelper;

/**
 * 充值钻石
 */
public class WoDeRechargeActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout backLayout;//返回键
    private TextView diamondText;//钻石
    private ListView rechargeList;//充值列表

    private RechargeRecordAdapter adapter;
    private List<PayRecord> itemList;//钻石列表

    /**
     * payAmount and rechargeAmount are written and read only through the static accessors; this
     * class itself never reads them.
     */
    private long payAmount;
    private long rechargeAmount;
    private View payView;//包含充值方式的视图
    private PayZSWindow payWindow;//支付支付宝、微信

    /**
     * Both are filled in onCreate and exposed through getVersionCode and getDeviceId, which match
     * the clientVer and clientInfo parameters of requestPay.
     */
    private long versionCode;//客户端版本号
    private String deviceId;//设备型号

    private Dialog loadingDialog;

    /**
     * Built at field initialisation with this activity, so it exists before onCreate and can be
     * handed out through getBackClickListener.
     */
    private View.OnClickListener backClickListener = new RechargePayClickListener2(this);

    @SuppressLint("HandlerLeak")
    private Handler handler = new PayResultHandler(this);

    //----------供列表、支付窗口等监听类访问的存取方法-------------
    public static long setRechargeAmount(WoDeRechargeActivity activity, long rechargeAmount) {
        activity.rechargeAmount = rechargeAmount;
        return rechargeAmount;
    }

    public static PayZSWindow getPayWindow(WoDeRechargeActivity activity) {
        return activity.payWindow;
    }

    public static PayZSWindow setPayWindow(WoDeRechargeActivity activity, PayZSWindow payWindow) {
        activity.payWindow = payWindow;
        return payWindow;
    }

    public static long setPayAmount(WoDeRechargeActivity activity, long payAmount) {
        activity.payAmount = payAmount;
        return payAmount;
    }

    public static View.OnClickListener getBackClickListener(WoDeRechargeActivity activity) {
        return activity.backClickListener;
    }

    public static View getPayView(WoDeRechargeActivity activity) {
        return activity.payView;
    }

    public static List<PayRecord> getItemList(WoDeRechargeActivity activity) {
        return activity.itemList;
    }

    public static long getPayAmount(WoDeRechargeActivity activity) {
        return activity.payAmount;
    }

    public static ListView getRechargeList(WoDeRechargeActivity activity) {
        return activity.rechargeList;
    }

    public static long getRechargeAmount(WoDeRechargeActivity activity) {
        return activity.rechargeAmount;
    }

    public static long getVersionCode(WoDeRechargeActivity activity) {
        return activity.versionCode;
    }

    public static String getDeviceId(WoDeRechargeActivity activity) {
        return activity.deviceId;
    }

    public static Handler getHandler(WoDeRechargeActivity activity) {
        return activity.handler;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wode_recharge);

        // Registers the recharge protocols before any request in this class is built through
        // ProtocolRegistry.
        SecondaryRegistry.registerRechargeProtocols();

        //注册EventBus
        EventBus.getDefault().register(this);

        // initViews must run before initData, which attaches the adapter to rechargeList. Both run
        // before requestDiamondList, so itemList exists when the 15004 reply appends to it.
        initViews();
        initData();

        // Converted with Integer.valueOf and widened into the long field.
        versionCode = Integer.valueOf(DeviceUtils.getVersionCode(this)).intValue();

        deviceId = DeviceUtils.getDeviceModel();//设备型号

        requestDiamondList();//钻石列表

    }

    @Override
    protected void initViews() {
        rechargeList     = (ListView) findViewById(R.id.recharge_lv);

        payView       = findViewById(R.id.set_pay_view);
        backLayout    = (LinearLayout) findViewById(R.id.recharge_back_lin);
        diamondText   = (TextView) findViewById(R.id.recharge_sy_tv);
    }

    @Override
    protected void initData() {

        if(null!=MyApplication.userDTO){
            // Set once here; later changes arrive through the IntBean subscriber.
            diamondText.setText(""+MyApplication.userDTO.getDiamond());
        }

        backLayout.setOnClickListener(this);

        // The adapter holds this same list instance. The 15004 branch appends to it, and
        // refreshList hands it back to the adapter.
        itemList = new ArrayList<PayRecord>();

        adapter     = new RechargeRecordAdapter(this, itemList);
        rechargeList.setAdapter(adapter);

        rechargeList.setOnItemClickListener(new RechargeItemClickListener2(this));
    }

    public void onClickJiaZuanshi(View v) {
        // Sends an 11013 request with no fields set; the response handler below has no branch for
        // its reply id.
        BareRequest11013 request = (BareRequest11013) ProtocolRegistry.createRequest(11013);

        TaskManager.getInstance().addRequest(request);

    }

    //刷新钻石列表
    public void refreshList() {

        // refreshList is called only from the 15004 branch with a non-empty item array, so
        // adjustListHeight always sees at least one row on that path.
        adapter.setItems(itemList);
        adapter.notifyDataSetChanged();

        //动态设置ListView高
        adjustListHeight(rechargeList);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        //注销EventBus
        EventBus.getDefault().unregister(this);
    }


    /**
     * 请求:支付
     *
     * @param platform     支付平台号
     * @param productId    商品Id
     * @param verifyInfo   验证信息
     * @param clientVer    客户端版本号
     * @param clientInfo   客户端信息
     */
    public void requestPay(int platform, long productId, String verifyInfo, long clientVer, String clientInfo) {
        // The order request carries the platform, product and client details. Its reply arrives
        // later in onEventMainThread as 15000 or 15001.
        Protocol15000 client = (Protocol15000) ProtocolRegistry.createRequest(15000);

        client.setPlatform(platform);
        client.setProductId(productId);
        client.setVerifyInfo(verifyInfo);
        client.setClientVer(clientVer);
        client.setDevice(clientInfo);

        TaskManager.getInstance().addRequest(client);

        // Created after queuing. It is dismissed by the 15000 or 15001 branch, or after 3000 ms if
        // neither comes.
        loadingDialog = ToastUtil.createLoadingDialog(this, getString(R.string.ready_for_pay)).build();
        ToastUtil.dismissDelayed(loadingDialog, 3000);
    }


    /**
     * 请求：钻石列表
     */
    public void requestDiamondList() {
        Protocol15004 request = (Protocol15004) ProtocolRegistry.createRequest(15004);

        TaskManager.getInstance().addRequest(request);

    }


    //----------------------指定线程订阅方法：ResponseHolderBean--------------------
    public void onEventMainThread(final ResponseHolderBean bean) {

        //平台相应：支付
        if (15000 == bean.getResponse().getMessageId()) {
            PlatformOrderResponse response = (PlatformOrderResponse) bean.getResponse();

            // Both the order reply and the 15001 error reply close this same dialog.
            if (null != loadingDialog && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

            //支付平台
            if (response.getPlatform() == 3) {//微信支付
                // For platform 3, platformRet goes unchanged to WxPayHelper, which needs the
                // WeChat app; without the app only a toast appears. Platform 5 sends it to Alipay,
                // and any other platform value is ignored.
                String content = response.getPlatformRet();

                if(MyApplication.api.isWXAppInstalled()){
                    WxPayHelper wxPay = new WxPayHelper();
                    wxPay.sendPayRequest(MyApplication.api,content);

                }else{
                    ToastUtil.showToast(this, getString(R.string.wx_Installed_no));
                }

            } else if (response.getPlatform() == 5) {  //支付宝支付
                String payCode = response.getPlatformRet();
                loadBlackOrderRequest(payCode);
            }
        }
        //请求:支付
        else if (15001 == bean.getResponse().getMessageId()) {
            ResultCodeResponse4 response = (ResultCodeResponse4) bean.getResponse();
            // Status 0, 2, 3 and 4 each show their own toast. Any other value, for example 1, only
            // closes the dialog.
            short status = response.getResult();

            if (null != loadingDialog && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

            if (status == 0) {//下单失败
                ToastUtil.showToast(this, getString(R.string.order_fail_tips));
            } else if (status == 2) {//商品不存在
                ToastUtil.showToast(this, getString(R.string.product_not_exist));
            } else if (status == 3) {//请10s之后再重试
                ToastUtil.showToast(this, getString(R.string.wait_for_ten_second));
            } else if (status == 4) {//订单存在
                ToastUtil.showToast(this, getString(R.string.order_is_exist));
            }
        }
        //第三方响应
        else if (15003 == bean.getResponse().getMessageId()) {
            ProductOrderResponse response = (ProductOrderResponse) bean.getResponse();
            // Success is shown only when the order string is non-blank. The balance text is not
            // changed here; only the IntBean event updates it.
            final String cpOrder = response.getCPOrder();

            if (!ValidateUtils.isAnyBlank(new String[]{cpOrder})) {
                //充值成功
                ToastUtil.showSuccessToast(this, getString(R.string.recharge_success));
            }
        }
        //钻石列表
        else if (15004 == bean.getResponse().getMessageId()) {
            ItemListResponse3 response = (ItemListResponse3) bean.getResponse();
            System.out.println("------------------商品列表-15004-----" + response.getItems().length);

            // New packages are appended after any already in itemList. An empty reply leaves both
            // the list and its height unchanged.
            if (response.getItems().length > 0) {
                itemList.addAll(Arrays.asList(response.getItems()));
                //刷新适配器
                refreshList();
            }
        }

    }

    //----------------------更新充值钻石:IntBean--------------------
    public void onEventMainThread(final IntBean bean) {
        System.out.println("---------------------钻石变化------------");
        // Only value 3 refreshes the balance, and it reads the number from userDTO, not from the
        // event. Other IntBean values are ignored on this screen.
        if (bean.getValue() == 3){
            diamondText.setText("" + MyApplication.userDTO.getDiamond());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.recharge_back_lin:
                finish();
                break;

            default:
                break;
        }
    }


    //支付宝支付：在子线程中发起支付
    public void loadBlackOrderRequest(String orderInfo) {

        // Each call starts a new thread, so the Alipay call never blocks the main thread and this
        // method returns at once.
        AlipayRunnable payRunnable = new AlipayRunnable(this,orderInfo);
        Thread payThread = new Thread(payRunnable);

        payThread.start();
    }

    /**
     * 动态设置ListView高
     * @param listView
     */
    private void adjustListHeight(ListView listView) {
        // Sets the ListView height to the sum of its rows, so every row fits without the list
        // scrolling by itself.
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        // Each row is inflated fresh, with convertView set to null, and measured with UNSPECIFIED
        // specs. The result is the row's natural height, not limited by the list's size.
        for (int i = 0; i < adapter.getCount(); i++) {
            // listAdapter.getCount()返回数据项的数目
            View listItem = adapter.getView(i, null, listView);
            //计算子项View 的宽高
            listItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // 统计所有子项的总高度
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();

        // Dividers are counted once between each pair of rows. For example, four rows of 120 px
        // with a 2 px divider give 480 + 2 × 3 = 486 px.
        params.height = totalHeight + (listView.getDividerHeight() * (adapter.getCount() - 1));

        listView.setLayoutParams(params);
        // requestLayout makes the new height take effect on the next layout pass.
        listView.requestLayout();
    }


}
