/*
 * Edits one shipping address (name, phone, street address) in one of three modes picked by the
 * intent extra "type": 272 starts empty, 273 prefills from intent extras, and 274 is tied to an
 * order id and first requests an existing address to prefill the form. The title-bar button runs
 * validateAndSubmit. In mode 274 it shows a confirm dialog whose listener posts the address to the
 * order endpoint over HTTP; otherwise it queues a form request (id 11033) through TaskManager.
 * Replies arrive on the onEventMainThread overloads while the activity is registered with
 * EventDispatcher, from onCreate to onDestroy. On success the activity sets
 * WoDeAddressActivity.resultCode, so the list screen reloads.
 */
package com.torrizo.shop.live.activity.wode;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.http.HttpUtil;
import com.torrizo.shop.live.paramater.SubmitOrderRes;
import com.torrizo.shop.live.view.dialog.AppLoadDialog;

import java.math.BigInteger;
import java.util.LinkedHashMap;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import app.live.gift.AddAddressSubmitCallback;
import app.live.gift.AddressSubmitListener;
import app.live.gift.EventDispatcher;
import app.live.gift.FirstFieldSpecialCharWatcher;
import app.live.gift.FormRequest;
import app.live.gift.ProtocolRegistry;
import app.live.gift.ResponseHolderBean;
import app.live.gift.SecondFieldSpecialCharWatcher;
import app.live.gift.SecondaryRegistry;
import app.live.gift.ShopListRequest;
import app.live.gift.StatusCodeResponse;
import app.live.gift.TaskManager;
import app.live.gift.ThreeTextResponse;
import app.live.gift.ToastUtil;
import app.live.gift.ValidateUtils;

/**
 * 此界面为新建地址/修改地址/保存地址界面
 *
 */
public class WoDeAddAddressActivity extends BaseActivity implements View.OnClickListener {
    private static String TAG = WoDeAddAddressActivity.class.getSimpleName();
    /**
     * Static, so every instance shares the last value read from an intent; initData,
     * validateAndSubmit, onSaveSuccess and the SubmitOrderRes handler all branch on it.
     */
    public static int pageType;
    private EditText nameEditText;
    private EditText phoneEditText;
    private EditText addressEditText;
    private BigInteger orderId;
    /**
     * Sent as the form kind by saveAddress. It is 0 for a new address, the intent "id" in mode
     * 273, or the nonzero ret of an 11035 reply.
     */
    private short addressId = 0;
    private String projectName;
    private ViewGroup rootView;
    private AppLoadDialog loadDialog;
    /**
     * Together with phone and address, holds the prefilled or entered values; validateAndSubmit
     * reloads all three from the inputs before either submit path reads them.
     */
    private String name;
    private String phone;
    private String address;

    /**
     * Static accessors for the text watchers, the confirm listener and AddAddressSubmitCallback.
     */
    public static EditText getNameEditText(WoDeAddAddressActivity activity) {
        return activity.nameEditText;
    }

    public static EditText getAddressEditText(WoDeAddAddressActivity activity) {
        return activity.addressEditText;
    }

    public static AppLoadDialog getLoadDialog(WoDeAddAddressActivity activity) {
        return activity.loadDialog;
    }

    public static ViewGroup getRootView(WoDeAddAddressActivity activity) {
        return activity.rootView;
    }

    public static void invokeSubmitOrderAddress(WoDeAddAddressActivity activity) {
        activity.postOrderAddress();
    }

    public static void invokeSaveAddress(WoDeAddAddressActivity activity) {
        activity.saveAddress();
    }

    /**
     * The text watchers filter each input through this.
     */
    public static String loadBlackOrderRequest(String s) {
        return filterSpecialChars(s);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wo_de_add_address);
        loadDialog = new AppLoadDialog.Builder(this).setTitle2("").create();
        SecondaryRegistry.initAddAddress();
        // Registered before submitOrderRequest runs, so the 11035 reply can reach
        // onEventMainThread; onDestroy unregisters.
        EventDispatcher.getDefault().register(this);
        Intent intent = getIntent();
        //页面类型判断（新建/编辑/保存）
        if (intent != null) {
            pageType = intent.getIntExtra("type", 0);

            if (pageType == 272) {
                addressId = 0;
            } else if (pageType == 273) {
                // The default 0 is the same id that mode 272 uses for a new address.
                addressId = intent.getShortExtra("id", Short.valueOf("0"));
                name = intent.getStringExtra("name");
                phone = intent.getStringExtra("num");
                address = intent.getStringExtra("address");
            } else if (pageType == 274) {
                String orderIdStr = intent.getStringExtra("orderId");
                // A blank order id falls back to "0", which the check below rejects. A non-numeric
                // id makes the BigInteger constructor throw NumberFormatException.
                if (ValidateUtils.isAnyBlank(new String[]{orderIdStr})) {
                    orderIdStr = "0";
                }
                orderId = new BigInteger(orderIdStr);
                projectName = intent.getStringExtra("projectName");
                if (String.valueOf(orderId).equals("0")) {
                    ToastUtil.showToast(this, getString(R.string.data_error));
                    // finish() does not return from onCreate, so the views are still set up and
                    // the 11035 request is still queued below.
                    finish();
                }
            }

            // The views must be looked up before initData writes titles and prefilled text into
            // them.
            initViews();
            initData();

            if (pageType == 274) {
                submitOrderRequest();
            }
        }
    }

    /**
     * 去除文件名和输入中不允许的特殊字符
     */
    public static String filterSpecialChars(String s) throws PatternSyntaxException {
        // Removes / : * ? ! # < > @ | " plus newline and tab, then trims surrounding whitespace;
        // the backslash in the pattern only escapes the colon, so backslashes stay. Example: "
        // ab#c:d  " becomes "abcd".
        return Pattern.compile("[/\\:*?!#<>@|\"\n\t]").matcher(s).replaceAll("").trim();
    }

    @Override
    protected void initViews() {
        titleCenter = (TextView) findViewById(R.id.title_btn_center);
        rightLayout = (LinearLayout) findViewById(R.id.title_btn_right_layout);
        titleRight = (TextView) findViewById(R.id.title_btn_right);

        nameEditText = (EditText) findViewById(R.id.ev_add_name);
        phoneEditText = (EditText) findViewById(R.id.ev_add_num);
        addressEditText = (EditText) findViewById(R.id.ev_add_address);
        rootView=(ViewGroup)findViewById(android.R.id.content);
    }

    /**
     * 初始化界面基本显示信息（标题等）
     */
    @Override
    protected void initData() {
        if (pageType == 273) {
            titleCenter.setText(getString(R.string.update_address_tips));
            titleRight.setText(getString(R.string.save_tips));
        } else if (pageType == 272) {
            titleCenter.setText(getString(R.string.create_address_tips));
            titleRight.setText(getString(R.string.save_tips));
        } else if (pageType == 274) {
            titleCenter.setText(getString(R.string.sure_address_tips));
            titleRight.setText(getString(R.string.submit_tips));
        }
        rightLayout.setVisibility(View.VISIBLE);
        // Only non-blank values are written, so in mode 272, where all three are null, the inputs
        // stay empty.
        if (!ValidateUtils.isAnyBlank(new String[]{name})) {
            nameEditText.setText(name);
        }
        if (!ValidateUtils.isAnyBlank(new String[]{phone})) {
            phoneEditText.setText(phone);
        }
        if (!ValidateUtils.isAnyBlank(new String[]{address})) {
            addressEditText.setText(address);
        }

        // The watchers are attached after the prefill, so the setText calls above do not pass
        // through them; the phone field gets no watcher.
        nameEditText.addTextChangedListener(new FirstFieldSpecialCharWatcher(this));
        addressEditText.addTextChangedListener(new SecondFieldSpecialCharWatcher(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_btn_left_layout:
                finish();
                break;
            case R.id.title_btn_right_layout:
                validateAndSubmit();
                break;
        }
    }

    private void validateAndSubmit() {
        name = nameEditText.getText().toString();
        phone = phoneEditText.getText().toString();
        address = addressEditText.getText().toString();

        // The checks run in field order and stop at the first blank field, so each tap shows at
        // most one toast.
        if (ValidateUtils.isAnyBlank(new String[]{name})) {
            ToastUtil.showToast(this, getString(R.string.enter_nick_name_tips));
        } else if (ValidateUtils.isAnyBlank(new String[]{phone})) {
            ToastUtil.showToast(this, getString(R.string.enter_phone_num_tips));
        } else if (ValidateUtils.isAnyBlank(new String[]{address})) {
            ToastUtil.showToast(this, getString(R.string.enter_address_tips));
        } else if (pageType == 274) {
            submitOrderWithAddress();
        } else {
            saveAddress();
        }
    }

    public void hideSoftKeyboard() {
        try {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 2);
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    /**
     * 确认后提交订单信息
     */
    private void submitOrderWithAddress() {
        // The dialog shows the project name and the three entered values. AddressSubmitListener
        // receives this activity, and the static accessors above give it access to
        // postOrderAddress.
        ToastUtil.showConfirmDialog(this, projectName, name, phone, address, new AddressSubmitListener(this));

    }

    /**
     * 通过网络接口提交订单信息
     */
    private void postOrderAddress() {
        // The show-if-not-showing guard keeps one dialog up while a request is pending; the reply
        // handlers dismiss it.
        if (loadDialog != null && !loadDialog.isShowing()) {
            loadDialog.show();
        }
        // LinkedHashMap keeps the parameters in the order they are put.
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("userId", MyApplication.getUserID() + "");
        map.put("orderId", String.valueOf(orderId));
        map.put("tel", phone);
        map.put("realName", name);
        map.put("address", address);
        // Seconds, not milliseconds: 12345678 ms becomes 12345.
        map.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        //发送请求到服务器
        HttpUtil.postSigned(TAG,
                HttpUtil.submitOrderAddressUrl, map,
                new AddAddressSubmitCallback(this));
    }

    /**
     * 请求已有的收货地址以填充输入框
     */
    private void submitOrderRequest() {
        if (loadDialog != null && !loadDialog.isShowing()) {
            loadDialog.show();
        }
        // The created request is cast to ShopListRequest; its reply comes back here with message
        // id 11035.
        ShopListRequest staticPage = (ShopListRequest) ProtocolRegistry.createRequest(11035);
        TaskManager.getInstance().addRequest(staticPage);
    }

    public void onEventMainThread(ResponseHolderBean bean) {
        // Any ResponseHolderBean dismisses the dialog, including replies with message ids not
        // handled below.
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
        //地址保存结果
        if (bean.getResponse().getMessageId() == 11033) {
            StatusCodeResponse statusCodeResponse = (StatusCodeResponse) bean.getResponse();
            if (statusCodeResponse.getRet() == 1) {
                onSaveSuccess();
            } else {
                onSaveFail();
            }
        } else if (bean.getResponse().getMessageId() == 11035) {
            ThreeTextResponse staticPageResponse = (ThreeTextResponse) bean.getResponse();
            // A ret of 0 leaves the inputs as they were. Any other ret becomes addressId, so a
            // later saveAddress updates that address.
            if (staticPageResponse.getRet() != 0) {
                addressId = staticPageResponse.getRet();
                name = staticPageResponse.getText1();
                phone = staticPageResponse.getText2();
                address = staticPageResponse.getText3();

                nameEditText.setText(name);
                phoneEditText.setText(phone);
                addressEditText.setText(address);
            }
        }
    }

    private void saveAddress() {
        if (loadDialog != null && !loadDialog.isShowing()) {
            loadDialog.show();
        }
        FormRequest request = (FormRequest) ProtocolRegistry.createRequest(11033);
        request.setKind(addressId);
        request.setTitle(name);
        request.setContent(phone);
        request.setRemark(address);
        TaskManager.getInstance().addRequest(request);
    }

    private void onSaveSuccess() {
        MyApplication.hasAddress = true;
        // In mode 274 the page stays open after a save. Otherwise the result code tells
        // WoDeAddressActivity to reload its list.
        if (pageType != 274) {
            ToastUtil.showToast(this, getString(R.string.save_success));
            setResult(WoDeAddressActivity.resultCode);
            finish();
        }
    }

    private void onSaveFail() {
        ToastUtil.showToast(this, getString(R.string.save_fail));
    }

    /**
     * 订单提交结果返回(POST)
     */
    public void onEventMainThread(SubmitOrderRes sor) {
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
        // Code 0 means success. The result code is set only in mode 274, so only then does the
        // list screen reload.
        if (sor.getCode() == 0) {
            if(pageType == 274){
                ToastUtil.showToast(this, getString(R.string.order_submit_success));
                setResult(WoDeAddressActivity.resultCode);
            } else{
                ToastUtil.showToast(this, getString(R.string.submit_success));
            }
            finish();
        } else {
            ToastUtil.showToast(this, getString(R.string.submit_fail));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventDispatcher.getDefault().unregister(this);
    }
}
