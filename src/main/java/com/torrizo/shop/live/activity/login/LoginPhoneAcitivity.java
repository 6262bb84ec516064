/*
 * Drives both flows from one layout, with isBind chosen once from the starting intent. requestCode
 * checks the number, remembers it, starts the resend countdown and queues 10001. submit queues
 * 10004 or 10000 with the remembered number and the typed code. Replies arrive on the main thread
 * through the event bus, registered from onCreate to onDestroy, and are filtered by message id and
 * mode. A successful 10000 reply stores the session in prefs, the app state and the database, then
 * asks for the IM signature; onLoginStateChanged finally opens the tab screen.
 */
package com.torrizo.shop.live.activity.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.activity.base.TabBaseActivity;
import com.torrizo.shop.live.db.UserDao;
import com.torrizo.shop.live.dto.UserDTO;
import com.torrizo.shop.live.tencent.model.MySelfInfo;
import com.torrizo.shop.live.view.dialog.AppLoadDialog;

import app.live.gift.EventBus;
import app.live.gift.LoginPhoneDismissListener;
import app.live.gift.PlatformTokenRequest;
import app.live.gift.ProtocolRegistry;
import app.live.gift.ResponseHolderBean;
import app.live.gift.ResultCodeResponse;
import app.live.gift.ResultResponse;
import app.live.gift.SetContentRequest;
import app.live.gift.SmsCountDownTimer;
import app.live.gift.TaskManager;
import app.live.gift.TextBean;
import app.live.gift.ThirdPartyLoginRequest;
import app.live.gift.ToastUtil;
import app.live.gift.UserInfoResponse;
import app.live.gift.UserMapper;
import app.live.gift.ValidateUtils;

/**
 * Phone number + SMS code screen. Opened plainly it signs in with the phone (platform 1); opened
 * with the extra activityType "phoneBD" (bind screens) it binds the phone to the signed-in account
 * with 10004 and posts a TextBean with the number on success. The code is requested with 10001.
 * The country label opens CountryActivity, whose choice is shown beside the number.
 */
public class LoginPhoneAcitivity extends BaseActivity implements View.OnClickListener {

    /**
     * Platform number of a phone account in 10000 and 10004.
     */
    private static final int PLATFORM_PHONE = 1;

    private EditText phoneEdit;
    private EditText codeEdit;
    private TextView codeButton;
    private TextView submitButton;
    private TextView countryNameText;
    private TextView countryCodeText;
    private Dialog tipDialog;
    /**
     * Fixed in onCreate; it decides the titles, which request submit sends and which replies are
     * handled.
     */
    private boolean isBind;
    /**
     * Null until a valid number has been sent a code; submit refuses to continue while it is
     * blank.
     */
    private String phoneNumber;

    /**
     * Static accessor for LoginPhoneDismissListener.
     */
    public static Dialog getTipDialog(LoginPhoneAcitivity activity) {
        return activity.tipDialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wode_logo_phone);
        // Any other or missing activityType opens the login flow.
        isBind = "phoneBD".equals(getIntent().getStringExtra("activityType"));
        // Registered before any request can be sent, so no reply meant for this screen is missed.
        EventBus.getDefault().register(this);
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // A tip still showing would outlive the activity's window, so it is closed here.
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }

    @Override
    protected void initViews() {
        titleCenter = (TextView) findViewById(R.id.title_btn_center);
        findViewById(R.id.title_btn_left_layout).setOnClickListener(this);
        phoneEdit = (EditText) findViewById(R.id.logo_phone);
        codeEdit = (EditText) findViewById(R.id.logo_code);
        codeButton = (TextView) findViewById(R.id.logo_code_btn);
        submitButton = (TextView) findViewById(R.id.logo_btn);
        countryNameText = (TextView) findViewById(R.id.logo_country);
        countryCodeText = (TextView) findViewById(R.id.logo_country_flag);
        countryNameText.setOnClickListener(this);
        codeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        titleCenter.setText(isBind ? R.string.my_bd_phone_title : R.string.logo_btn);
        submitButton.setText(isBind ? R.string.btn_sure : R.string.logo_btn);
        // Only the login branch of submit and its replies show or dismiss this dialog.
        loadingDialog = new AppLoadDialog.Builder(this).setTitle2(getString(R.string.loading_data)).create();
    }

    /**
     * The login flow runs its own IM sign-in after the 10000 reply.
     */
    @Override
    public boolean needsImLogin() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_btn_left_layout:
                finish();
                break;
            case R.id.logo_code_btn:
                requestCode();
                break;
            case R.id.logo_btn:
                submit();
                break;
            case R.id.logo_country:
                // 168 is only the request code matched in onActivityResult.
                startActivityForResult(new Intent(this, CountryActivity.class), 168);
                break;
            default:
                break;
        }
    }

    /**
     * CountryActivity answers with the chosen country's name and calling code, which are shown.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 168 && resultCode == RESULT_OK) {
            countryNameText.setText(data.getStringExtra("countryName"));
            // The calling code is only shown; it is not added to the number sent with 10001, 10004
            // or 10000.
            countryCodeText.setText(data.getStringExtra("countryNumber"));
        }
    }

    private void requestCode() {
        String phone = phoneEdit.getText().toString();
        // A rejected number leaves phoneNumber and the countdown untouched, so an earlier valid
        // number still applies.
        if (!ValidateUtils.isPhoneNumber(phone)) {
            showTip(getString(R.string.login_phone_error_tips));
            return;
        }
        phoneNumber = phone;
        // The countdown starts before the request is even queued; a failed send is reported only
        // by the 10001 toast.
        new SmsCountDownTimer(this, codeButton, R.string.logo_code_again).start();
        SetContentRequest request = (SetContentRequest) ProtocolRegistry.createRequest(10001);
        request.setContent(phone);
        TaskManager.getInstance().addRequest(request);
    }

    /**
     * The code belongs to the number it was sent to, so that number is submitted even if the input
     * was edited since.
     */
    private void submit() {
        String code = codeEdit.getText().toString();
        // Wrapped in one-element arrays because isAnyBlank takes an array. The number is checked
        // first, so when both are missing the phone tip shows.
        if (ValidateUtils.isAnyBlank(new String[]{phoneNumber})) {
            showTip(getString(R.string.login_phone_error_tips));
        } else if (ValidateUtils.isAnyBlank(new String[]{code})) {
            showTip(getString(R.string.login_phone_verify_tips));
        } else if (isBind) {
            PlatformTokenRequest request = (PlatformTokenRequest) ProtocolRegistry.createRequest(10004);
            request.setPlatform(PLATFORM_PHONE);
            request.setPlatformAccount(phoneNumber);
            request.setVerifiedInfo(code);
            // The token is left empty; the SMS code is the only proof sent with a phone bind.
            request.setToken("");
            TaskManager.getInstance().addRequest(request);
        } else {
            // Shown only for login; a bind waits without it and is ended by the 10004 reply.
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
            // The phone number is the account and the nickname; the SMS code is the verified info.
            ThirdPartyLoginRequest request = (ThirdPartyLoginRequest) ProtocolRegistry.createRequest(10000);
            request.setPlatform(PLATFORM_PHONE);
            request.setPlatformAccount(phoneNumber);
            request.setNickName(phoneNumber);
            request.setPicAvatar("");
            request.setSex((short) 0);
            request.setVerifiedInfo(code);
            request.setToken("");
            request.setOsType((short) 2);
            request.setBirthday("");
            request.setLocation1("");
            request.setLocation2("");
            request.setUserInfo("");
            // The platform and account are saved to prefs before any reply, so they are kept even
            // if the login fails.
            userPrefs.setPlatform(PLATFORM_PHONE);
            userPrefs.setPlatformAccount(phoneNumber);
            userPrefs.setOsType((short) 2);
            TaskManager.getInstance().addRequest(request);
        }
    }

    private void showTip(String msg) {
        tipDialog = ToastUtil.buildDialog(true, true, this, msg, new LoginPhoneDismissListener(this)).create();
        tipDialog.show();
    }

    public void onEventMainThread(ResponseHolderBean holder) {
        // Every reply posted on the bus reaches this method, so the id and the mode decide which
        // one is handled; for example, a 10000 reply while binding is ignored.
        int id = holder.getResponse().getMessageId();
        if (id == 10001) {
            // Code 1 means sent; any other code shows the failure toast.
            ResultCodeResponse response = (ResultCodeResponse) holder.getResponse();
            ToastUtil.show(this, getString(response.getCode() == 1
                    ? R.string.verify_code_send_success : R.string.verify_code_send_fail));
        } else if (id == 10004 && isBind) {
            ResultResponse response = (ResultResponse) holder.getResponse();
            if (response.getResult() == 1) {
                // The bind screens store the number and close on this event.
                EventBus.getDefault().post(new TextBean(phoneNumber));
                finish();
            } else {
                showTip(getString(R.string.bind_error_tips));
            }
        } else if (id == 10000 && !isBind) {
            onLoginResponse((UserInfoResponse) holder.getResponse());
        }
    }

    /**
     * Result 1 stores the session the same way the other login screens do and starts the IM
     * sign-in; any other result ends the wait with the matching message.
     */
    private void onLoginResponse(UserInfoResponse response) {
        if (response.getResult() != 1) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // For example, result 3 fails the first test and shows verify_fail, while result 7
            // falls through to login_fail.
            int msg = response.getResult() == 2 ? R.string.user_exist_error
                    : response.getResult() == 3 ? R.string.verify_fail
                    : response.getResult() == 4 ? R.string.server_error : R.string.login_fail;
            ToastUtil.showMessage(this, getString(msg));
            return;
        }
        // Old session values are cleared first, so nothing of an earlier account survives the new
        // login.
        userPrefs.clearLoginInfo(userPrefs);
        // Marks the main socket as logged in, one of the states in which TaskManager sends.
        MyApplication.netWorkState = "CONNECT_LG";
        userPrefs.setFirstLoginFlag(response.getFirstLoginFlag() == 1 ? 1 : 0);
        userPrefs.setYouKe(false);
        userPrefs.setLogin(true);
        userPrefs.setUserId(response.getUserId());
        userPrefs.setLoginCookie(response.getLoginCookie());
        userPrefs.setCookieTime(System.currentTimeMillis());
        userPrefs.setCreateTime(response.getCreatetime());
        userPrefs.setLastUserId(response.getUserId());
        userPrefs.setPhoneBind(response.getPhone());
        userPrefs.setQqBind(response.getQq());
        userPrefs.setWxBind(response.getWeixin());
        userPrefs.setXlBind(response.getWeibo());
        userPrefs.setAlterPicNum(response.getAlterPicNum());
        userPrefs.setPhoneLogin("phone");
        MyApplication.setUserID(response.getUserId());
        // The existing user object is reused and refilled, so holders of MyApplication.userDTO see
        // the new user.
        if (MyApplication.userDTO == null) {
            MyApplication.userDTO = new UserDTO();
        }
        UserMapper.fillUser(response, MyApplication.userDTO);
        UserDao.saveUser(MyApplication.userDTO);
        // The user id becomes this device's push alias.
        MyApplication.getInstance().setAlias(String.valueOf(response.getUserId()));
        MySelfInfo.getInstance().setId(response.getTxcloudAccname());
        // The long id is cast to int for the room number, so only ids within int range keep their
        // value.
        MySelfInfo.getInstance().setMyRoomNum((int) response.getUserId());
        // The login ends only when this sign-in reports back through onLoginStateChanged; the
        // loading dialog stays up until then.
        requestUserSign(response.getTxcloudAccname());
    }

    /**
     * After the IM sign-in the tab screen replaces every login screen.
     */
    @Override
    public void onLoginStateChanged(boolean succ) {
        super.onLoginStateChanged(succ);
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (succ) {
            Intent intent = new Intent(this, TabBaseActivity.class);
            // NEW_TASK with CLEAR_TASK empties the task, so Back from the tabs does not return to
            // any login screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else {
            ToastUtil.showTips(this, getString(R.string.login_fail_tips));
        }
    }
}
