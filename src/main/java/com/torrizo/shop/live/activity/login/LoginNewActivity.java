/*
 * Runs the login screen. The user picks phone verification, QQ, WeChat, Weibo or guest login, and
 * every path ends in sendLoginRequest, which arms an 8-second timeout on the app's main handler
 * and queues a protocol request through TaskManager. Replies come back through EventHub as
 * ResponseHolderBean events. A successful login reply writes the session fields into userPrefs and
 * MyApplication, saves a third-party avatar when the server asks for one, and hands off to
 * requestUserSign; the overridden onLoginStateChanged then opens the main tabs or shows a failure
 * tip. A ContentObserver on the SMS provider copies codes it finds in new messages into the code
 * field. onCreate registers the event hub and the observer, and onDestroy undoes both and cancels
 * the timeout.
 */
package com.torrizo.shop.live.activity.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.activity.base.TabBaseActivity;
import com.torrizo.shop.live.db.UserDao;
import com.torrizo.shop.live.dto.UserDTO;
import com.torrizo.shop.live.http.HttpUtil;
import com.torrizo.shop.live.tencent.avcontroller.QavsdkControl;
import com.torrizo.shop.live.tencent.model.MySelfInfo;
import com.torrizo.shop.live.view.dialog.AppLoadDialog;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.live.gift.IntentNavigator;
import app.live.gift.Logger;
import app.live.gift.ChatSocketManager;
import app.live.gift.CodeMessageBean;
import app.live.gift.ResponseHolderBean;
import app.live.gift.ProtocolRegistry;
import app.live.gift.ShopProtocols;
import app.live.gift.ThirdPartyLoginRequest;
import app.live.gift.SetContentRequest;
import app.live.gift.PingRequest;
import app.live.gift.UserInfoResponse;
import app.live.gift.ResultCodeResponse;
import app.live.gift.ValueResponse;
import app.live.gift.SocketClient;
import app.live.gift.TaskManager;
import app.live.gift.DeviceUtils;
import app.live.gift.ValidateUtils;
import app.live.gift.SmsCountDownTimer;
import app.live.gift.FileUtils;
import app.live.gift.Md5Util;
import app.live.gift.SmsQuery;
import app.live.gift.SmsCodeUtils;
import app.live.gift.ShareHelper;
import app.live.gift.ClickTracker;
import app.live.gift.ShareUtil;
import app.live.gift.ToastUtil;
import app.live.gift.EventHub;
import app.live.gift.LoginNewDialogDismissListener;
import app.live.gift.LoginNewFailRunnable;
import app.live.gift.LoginNewAuthListener;
import app.live.gift.LoginNewCleanupRunnable;
import app.live.gift.LoginNewUserImgRunnable;
import app.live.gift.AppConstants;
import app.live.gift.UserMapper;

/**
 * 登录界面
 */
public class LoginNewActivity extends BaseActivity implements View.OnClickListener {
    private EditText phoneEditText, codeEditText;
    private TextView codeButton, loginButton;
    /**
     * Both are read again from the edit texts on each click of the code or login button.
     * loadBlackOrderRequest uses phoneNumber, so the logo_btn branch must have set it first.
     */
    private String phoneNumber, verifyCode;
    private TextView countryCodeText, countryNameText;
    private Dialog errorDialog, phoneVerifiedDialog;
    private LinearLayout agreementLayout, leftTitleLayout;
    /**
     * onEventMainThread reads this to choose which preferences and analytics name to record. It is
     * also written from outside through setLoginType.
     */
    private int loginType;// 1=>手机 2=>qq 3=>微信 4=>微博 7=>游客
    private UserInfoResponse loginResponse;
    /**
     * Sent as the flag for guest and phone logins, and stored by sendLoginRequest as the OS type.
     */
    private final short defaultFlag = 2;
    private boolean isFirstLaunch = true;

    // 0=>qq 1=>微信 2=>微博 3=>手机
    private static int lastLoginChannel = 0;

    /**
     * Read once in onCreate. It is the open id of a guest login, and it must be non-blank before
     * channel registration info is submitted.
     */
    private String deviceId;
    /**
     * Set only on guest, phone, QQ, WeChat and Weibo successes, and passed to submitRegisterInfo
     * as the register way. For any other login type it keeps whatever value it held before.
     */
    private String loginTypeName;
    /**
     * These are written through the static setters below. onEventMainThread uses one only when the
     * server asks for an avatar upload, and saveAvatar recycles the bitmap it is given.
     */
    private Bitmap qqAvatar, wxAvatar, weiboAvatar;//第三方头像

    /**
     * Static accessors for LoginNewAuthListener, its avatar threads and the dialog listener.
     */
    public static Dialog getErrorDialog(LoginNewActivity activity) {
        return activity.errorDialog;
    }

    public static int getLoginType(LoginNewActivity activity) {
        return activity.loginType;
    }

    /**
     * Returns the value it stores, so a caller can assign and use it in one expression.
     */
    public static int setLoginType(LoginNewActivity activity, int loginType) {
        activity.loginType = loginType;
        return loginType;
    }

    public static Bitmap setQqAvatar(LoginNewActivity activity, Bitmap bitmap) {
        activity.qqAvatar = bitmap;
        return bitmap;
    }

    public static Bitmap setWxAvatar(LoginNewActivity activity, Bitmap bitmap) {
        activity.wxAvatar = bitmap;
        return bitmap;
    }

    public static Bitmap setWeiboAvatar(LoginNewActivity activity, Bitmap bitmap) {
        activity.weiboAvatar = bitmap;
        return bitmap;
    }

    /**
     * Static bridge for callers outside this class to the private sendLoginRequest. Every argument
     * is passed through unchanged.
     */
    public static void doLogin(LoginNewActivity activity, int loginType, String openId, String nickName, String faceUrl, short sex,
                               String unionId, short flag, String txcloudUserName, String location1, String location2) {
        activity.sendLoginRequest(loginType, openId, nickName, faceUrl, sex, unionId, flag, txcloudUserName, location1, location2);
    }

    /**View.OnClickListener listener*/
    private View.OnClickListener dialogClickListener = new LoginNewDialogDismissListener(this);

    /**短信监听*/
    private ContentObserver smsObserver;


    /*登录超时*/
    private Runnable loginTimeoutTask = new LoginNewFailRunnable(this);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wode_logo);
        loadingDialog = new AppLoadDialog.Builder(this).setTitle2(getString(R.string.loading_data)).create();
        //注册消息类型
        ShopProtocols.registerCoreProtocols();
        // Registered before any request can be sent, so the onEventMainThread handlers receive
        // every response. onDestroy unregisters.
        EventHub.getInstance().register(this);
        deviceId = DeviceUtils.getDeviceId2();
        // clearLoginInfo runs on entry to this screen, and again on every successful login reply
        // before the new values are written.
        userPrefs.clearLoginInfo(userPrefs);
        initViews();
        initData();
        // The observer compares message ids against the tag set on codeEditText in initData, so it
        // must be created after initViews and initData.
        smsObserver = new SmsObserver(new Handler(), this);
        registerSmsObserver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (errorDialog != null && errorDialog.isShowing()) {
            errorDialog.dismiss();
        }
        if (phoneVerifiedDialog != null && phoneVerifiedDialog.isShowing()) {
            phoneVerifiedDialog.dismiss();
        }

        // Removes a pending timeout so the 8000 ms task armed by sendLoginRequest does not run
        // after this screen is gone.
        if (null != MyApplication.gMainHandler && null != loginTimeoutTask) {
            MyApplication.gMainHandler.removeCallbacks(loginTimeoutTask);
        }

        unregisterSmsObserver();
        EventHub.getInstance().unregister(this);
    }


    /**
     * 事件响应：登录、验证码等
     */
    public void onEventMainThread(ResponseHolderBean holderBean) {
        // 登录响应
        if (10000 == holderBean.getResponse().getMessageId()) {
            // lastLoginChannel is static and only onClickLoginByPhone sets it to 3. While it stays
            // 3, every login response is ignored here, until a login started from this screen
            // sets it to another value. Because it is static, the value survives across instances
            // of this screen.
            if (lastLoginChannel == 3) {
                return;
            }
            // The phone-verified tip is closed as soon as any login reply is handled here, even if
            // its 3000 ms auto-dismiss has not yet elapsed.
            if (phoneVerifiedDialog != null && phoneVerifiedDialog.isShowing()) {
                phoneVerifiedDialog.dismiss();
            }
            // The cast relies on message id 10000 being created as a UserInfoResponse; any other
            // type would throw ClassCastException here.
            loginResponse = (UserInfoResponse) holderBean.getResponse();
            // Result 1 is success. Results 0 and 5 show the login-fail toast, 2, 3 and 4 show
            // their own messages, and 5 also queues request 10007. Any other value does nothing.
            // Failures dismiss the loading dialog here, while on success it stays up until
            // onLoginStateChanged.
            if (loginResponse.getResult() == 1) {
                userPrefs.clearLoginInfo(userPrefs);
                MyApplication.netWorkState = "CONNECT_LG";
                // An accountFlag of 1 stores first-login flag 1; any other value stores 0.
                if (loginResponse.getAccountFlag() == 1) {
                    userPrefs.setFirstLoginFlag(1);
                } else {
                    userPrefs.setFirstLoginFlag(0);
                }
                // 是游客
                if (loginType == 7) {
                    userPrefs.setYouKe(true);
                    loginTypeName = "VISTOR";
                    // Guest sign-ins are reported to Umeng under the provider "YK", whereas the
                    // phone branch below uses the default provider.
                    MobclickAgent.onProfileSignIn("YK", "" + loginResponse.getUserId());
                } else {
                    userPrefs.setYouKe(false);
                }

                userPrefs.setLogin(true);
                userPrefs.setUserId(loginResponse.getUserId());
                // Moves a pending live-room red count into the LS red count and zeroes the
                // live-room one. For example, 3 becomes LsRedNum 3 and LiveRoomRedNum 0, while a
                // count of 0 leaves both as they are.
                if (userPrefs.getLiveRoomRedNum() > 0) {
                    userPrefs.setLsRedNum(userPrefs.getLiveRoomRedNum());
                    userPrefs.setLiveRoomRedNum((int) 0);
                }
                userPrefs.setLoginCookie(loginResponse.getLoginCookie());
                // Records the local time, in milliseconds, at which this cookie was received.
                userPrefs.setCookieTime(System.currentTimeMillis());
                userPrefs.setCreateTime(loginResponse.getCreatetime());
                userPrefs.setLastUserId(loginResponse.getUserId());
                userPrefs.setPhoneBind(loginResponse.getPhone());
                userPrefs.setQqBind(loginResponse.getQq());
                userPrefs.setWxBind(loginResponse.getWeixin());
                userPrefs.setXlBind(loginResponse.getWeibo());
                userPrefs.setAlterPicNum(loginResponse.getAlterPicNum());
                MyApplication.setUserID(loginResponse.getUserId());
                if (loginType == 1) {
                    userPrefs.setPhoneLogin("phone");
                    loginTypeName = "PHONE";
                    MobclickAgent.onProfileSignIn("" + loginResponse.getUserId());

                    // The newUser event is sent only if a DTO already exists. fillUser has not yet
                    // run for this reply, so the reported level, sex, fans and charge come from
                    // the DTO as it was before this login.
                    if (MyApplication.userDTO != null) {
                        HashMap<String, String> data = new HashMap<String, String>();
                        data.put("userID", "" + MyApplication.userDTO.getUserId());
                        data.put("lv", "" + MyApplication.userDTO.getLv());
                        data.put("sex", "" + (int) MyApplication.userDTO.getSex());
                        data.put("fsnum", "" + MyApplication.userDTO.getFansNum());
                        data.put("Charge_fen", "" + MyApplication.userDTO.getCharge_fen());
                        new ShareUtil().sendEvent(LoginNewActivity.this, "newUser", data);
                    }

                } else if (loginType == 2) {
                    userPrefs.setQqLogin("qq_login");
                    // The avatar is stored only when the server sets needUploadAvatar to 1 and a
                    // bitmap was supplied. saveAvatar names the file after userPrefs.getUserId,
                    // which was set to this reply's user id a few lines above.
                    if (loginResponse.getNeedUploadAvatar() == 1 && qqAvatar != null && !qqAvatar.equals("")) {
                        saveAvatar(qqAvatar);
                    }
                    loginTypeName = "QQ";
                    MobclickAgent.onProfileSignIn("QQ", "" + loginResponse.getUserId());
                } else if (loginType == 3) {
                    userPrefs.setWxLogin("wx_login");
                    if (loginResponse.getNeedUploadAvatar() == 1 && wxAvatar != null && !wxAvatar.equals("")) {
                        saveAvatar(wxAvatar);
                    }
                    loginTypeName = "WECHAT";
                    MobclickAgent.onProfileSignIn("WX", "" + loginResponse.getUserId());
                } else if (loginType == 4) {
                    userPrefs.setXlLogin("xl_login");
                    if (loginResponse.getNeedUploadAvatar() == 1 && weiboAvatar != null) {
                        saveAvatar(weiboAvatar);
                    }
                    loginTypeName = "WEIBO";
                    MobclickAgent.onProfileSignIn("WB", "" + loginResponse.getUserId());
                }
                //渠道
                if (loginResponse.getIsNewUser() == 1) {
                    // Channel info is submitted only for new users, and only when deviceId is
                    // non-blank.
                    if (!ValidateUtils.isAnyBlank(new String[] { deviceId })) {
                        submitRegisterInfo(AppConstants.channel, deviceId, loginTypeName, loginResponse.getUserId());
                    }
                }
                // Not called for guest logins.
                if (loginType != 7) {//非游客
                    logLoginStats(DeviceUtils.getMacAddress(), deviceId, loginResponse.getUserId());
                }

                // Creates the shared DTO on the first login so fillUser has a target; otherwise
                // the existing instance is filled again.
                if (MyApplication.userDTO == null) {
                    MyApplication.userDTO = new UserDTO();
                }
                UserMapper.fillUser(loginResponse, MyApplication.userDTO);

                // 保存登录用户信息
                UserDao.saveUser(MyApplication.userDTO);

                // Hands the cloud account name to the inherited requestUserSign. On success this
                // handler neither dismisses the loading dialog nor leaves the screen; that is left
                // to onLoginStateChanged.
                requestUserSign(loginResponse.getTxcloudAccname());
                MyApplication.getInstance().setAlias(String.valueOf(loginResponse.getUserId()));

                MySelfInfo.getInstance().setId(loginResponse.getTxcloudAccname());
                // The room number is the user id narrowed to int, so an id above Integer.MAX_VALUE
                // wraps around, for example to a negative value.
                MySelfInfo.getInstance().setMyRoomNum((int) loginResponse.getUserId());

            } else if (loginResponse.getResult() == 0) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                ToastUtil.show(LoginNewActivity.this, getString(R.string.login_fail));
            } else if (loginResponse.getResult() == 2) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                ToastUtil.show(LoginNewActivity.this, getString(R.string.user_exist_error));
            } else if (loginResponse.getResult() == 3) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                ToastUtil.show(LoginNewActivity.this, getString(R.string.verify_fail));
            } else if (loginResponse.getResult() == 4) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                ToastUtil.show(LoginNewActivity.this, getString(R.string.server_error));
            } else if (loginResponse.getResult() == 5) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                ToastUtil.show(LoginNewActivity.this, getString(R.string.login_fail));

                // Creates request 10007 from the registry and queues it after the toast. The cast
                // assumes that id maps to PingRequest.
                PingRequest ping = (PingRequest) ProtocolRegistry.createRequest(10007);
                TaskManager.getInstance().addRequest(ping);
            }

        }
        // 忽略
        else if (10012 == holderBean.getResponse().getMessageId()) {
            final ValueResponse response = (ValueResponse) holderBean.getResponse();
            if (response.getValue() == 1) {

            }
        }
        else if (10001 == holderBean.getResponse().getMessageId()) {
            // Reply to the code request queued by registerModelTypes: code 1 shows the sent toast,
            // and any other code shows the failure toast.
            final ResultCodeResponse resultCodeResponse = (ResultCodeResponse) holderBean.getResponse();
            if (resultCodeResponse.getCode() == 1) {
                ToastUtil.show(this, getString(R.string.verify_code_send_success));
            } else {
                ToastUtil.show(this, getString(R.string.verify_code_send_fail));
            }
        }
    }

    @Override
    public void onLoginStateChanged(boolean state) {
        Logger.infoFormatFrom("Live_Video_Prefix::", "LoginNewActivity->tencent login callback:%b", state);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // The timeout is cancelled here only for guest logins; for other types it stays armed
        // until it runs or onDestroy removes it.
        if (loginType == 7 && null != MyApplication.gMainHandler && null != loginTimeoutTask) {
            MyApplication.gMainHandler.removeCallbacks(loginTimeoutTask);
        }
        // On success the tab screen opens and this one finishes. On failure the AV context is
        // stopped and a tip is shown, leaving the user on this screen to try again.
        if (state) {
            startActivityOf(TabBaseActivity.class);
            finish();
        } else {
            QavsdkControl.getInstance().stopContext();
            ToastUtil.showTip(LoginNewActivity.this, getString(R.string.login_fail_tips));
        }
    }

    public void onEventMainThread(CodeMessageBean codeMessageBean) {
        //错误码 展示错误信息dialog
        String message = codeMessageBean.getMessage();
        // Blank messages are skipped, so an empty error dialog never appears.
        if (!ValidateUtils.isAnyBlank(new String[] { message })) {
            showErrorDialog(message);
        }
    }


    private void showErrorDialog(String error) {
        // Each call builds a new dialog and overwrites the field, so onDestroy can dismiss only
        // the most recent one.
        errorDialog = ToastUtil.createMessageDialog(true, false, LoginNewActivity.this, error, dialogClickListener).create();
        errorDialog.show();
    }

    @Override
    protected void initViews() {
        titleCenter = (TextView) findViewById(R.id.title_btn_center);
        leftTitleLayout = (LinearLayout) findViewById(R.id.title_btn_left_layout);
        phoneEditText = (EditText) findViewById(R.id.logo_phone);
        codeEditText = (EditText) findViewById(R.id.logo_code);
        codeButton = (TextView) findViewById(R.id.logo_code_btn);
        loginButton = (TextView) findViewById(R.id.logo_btn);
        countryCodeText = (TextView) findViewById(R.id.logo_country_flag);
        countryNameText = (TextView) findViewById(R.id.logo_country);
        agreementLayout = (LinearLayout) findViewById(R.id.logo_xy_lin);
    }

    @Override
    protected void initData() {
        leftTitleLayout.setVisibility(View.GONE);
        titleCenter.setText(R.string.logo_btn);
        // The tag holds the id of the last SMS whose code was filled in. Starting at -1 lets any
        // message with id 0 or more match the first time.
        codeEditText.setTag(-1);
        countryNameText.setOnClickListener(this);
        codeButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
    }

    public void onClickProtocol(View view) {
        openProtocolPage(getString(R.string.yymb_user_protocol), HttpUtil.USER_PROTOCOL_URL);
    }

    public void openProtocolPage(String title, String url) {
        IntentNavigator.startWebView(this,
                title, url);
    }

    /**
     * 点击事件 登录手机
     */
    public void onClickLoginByPhone(View v) {
        lastLoginChannel = 3;
        // This screen is not finished here, so it stays underneath the phone screen.
        startActivityOf(LoginPhoneAcitivity.class);
    }

    /**
     * 点击事件 登录QQ
     */
    public void onClickLoginByQQ(View v) {
        // If the QQ app is not installed, this method does nothing more.
        if (ShareHelper.checkInstalled(this, SHARE_MEDIA.QQ)) {//判断是否安装QQ
            if (!loadingDialog.isShowing()) {
                loadingDialog.isShowTips(false);
                loadingDialog.recalculateTime();
            }
            // The channel must move away from 3 before the request goes out, or the response
            // handler would discard this login's reply.
            lastLoginChannel = 0;
            loginThirdParty(SHARE_MEDIA.QQ);
        }
    }

    /**
     * 登录微信
     */

    public void onClickLoginByWX(View v) {

        if (ShareHelper.checkInstalled(this, SHARE_MEDIA.WEIXIN)) {//判断是否安装微信
            if (!loadingDialog.isShowing()) {
                loadingDialog.isShowTips(false);
                loadingDialog.recalculateTime();
            }
            lastLoginChannel = 1;
            loginThirdParty(SHARE_MEDIA.WEIXIN);
        }
    }


    /**
     * 登录微博
     */
    public void onClickLoginByXL(View v) {


        if (ShareHelper.checkInstalled(this, SHARE_MEDIA.SINA)) {//判断是否安装微博

            if (!loadingDialog.isShowing()) {
                loadingDialog.isShowTips(false);
                loadingDialog.recalculateTime();
            }
            // Set to 2 so a reply to this Weibo login is not skipped by the phone-screen check in
            // onEventMainThread.
            lastLoginChannel = 2;
            loginThirdParty(SHARE_MEDIA.SINA);
        }

    }

    /**
     * 登录游客
     */
    public void onClickLoginMiao(View v) {

        // -1 clears any earlier value of 3 left by the phone screen, so the guest reply is
        // processed.
        lastLoginChannel = -1;
        loginType = 7;
        userPrefs.setPlatform(loginType);
        if (!loadingDialog.isShowing()) {
            loadingDialog.isShowTips(false);
        }
        // The device id serves as the open id; the nickname, avatar, union id and locations are
        // empty, and sex is 0.
        sendLoginRequest(loginType, deviceId, "", "", (short) 0, "", defaultFlag, "", "", "");
    }

    /**
     * 登录第三方的验证
     */
    private void loginThirdParty(final SHARE_MEDIA platform) {
        // The profile fetch is asynchronous. LoginNewAuthListener receives the result, and the
        // platform callback depends on onActivityResult forwarding to UMShareAPI below.
        MyApplication.mShareAPI.getPlatformInfo(LoginNewActivity.this, platform, new LoginNewAuthListener(this));
    }

    /**
     * 登录请求
     */
    private void sendLoginRequest(int loginType, String openId, String nickName, String faceUrl, short sex, String unionId, short flag,
                                  String txcloudUserName, String location1, String location2) {

        // Armed before the socket check, so the 8000 ms timeout is scheduled even when the method
        // returns early to reconnect.
        MyApplication.runAsyncDelay(loginTimeoutTask, 8000);

        // When the retry count has passed the maximum and the socket is down, the counter is reset
        // and LoginNewCleanupRunnable is posted to workHandler. No login request is queued on that
        // path.
        if ((SocketClient.retryCount > SocketClient.maxRetryCount)//最大尝试重连次数
                && !SocketClient.connected.get()) {
            Logger.infoFrom("Login", "-----socket is close so reconnect");
            SocketClient.getInstance().resetRetryCount();
            workHandler.post(new LoginNewCleanupRunnable(this));
            return;
        }
        // The cast assumes id 10000 is registered to ThirdPartyLoginRequest, the same id the
        // response handler matches.
        final ThirdPartyLoginRequest login = (ThirdPartyLoginRequest) ProtocolRegistry.createRequest(10000);
        login.setLoginType(loginType);
        login.setOpenId(openId);
        login.setNickName(nickName);
        login.setFaceUrl(faceUrl);
        login.setSex(sex);
        login.setUnionId(unionId);
        login.setExtraInfo("");
        login.setFlag(flag);
        login.setTxcloudUserName(txcloudUserName);
        login.setLocation1(location1);
        login.setLocation2(location2);
        // Only type 3 (WeChat) puts the stored union id into the device info JSON; every other
        // type passes an empty string.
        login.setDeviceInfo(DeviceUtils.buildInfoJson(
                loginType == 3 ? userPrefs.getUnionId() : ""));
        // Platform, account and flag are stored before the request is queued, so they remain even
        // if no reply arrives.
        userPrefs.setPlatform(loginType);
        userPrefs.setPlatformAccount(openId);
        userPrefs.setOsType(flag);
        TaskManager.getInstance().addRequest(login);
    }

    /**
     * 发送验证码
     */
    public void registerModelTypes() {
        // Blank and malformed numbers get the same toast. Only a valid number starts the resend
        // countdown on codeButton, enables the code field and queues request 10001 with the number
        // as its content.
        phoneNumber = phoneEditText.getText().toString();
        if (ValidateUtils.isAnyBlank(new String[] { phoneNumber })) {
            ToastUtil.show(this, getString(R.string.login_phone_error_tips));
        } else if (!ValidateUtils.isPhoneNumber(phoneNumber)) {
            ToastUtil.show(this, getString(R.string.login_phone_error_tips));
        } else {
            new SmsCountDownTimer(this, codeButton, R.string.logo_code_again).start();
            codeEditText.setEnabled(true);

            final SetContentRequest msg = (SetContentRequest) ProtocolRegistry.createRequest(10001);
            msg.setContent(phoneNumber);
            TaskManager.getInstance().addRequest(msg);
        }
    }

    /**
     * 手机登录
     */
    public void loadBlackOrderRequest(String code) {
        // autoDismiss is given 3000 ms for this tip. The login reply handler dismisses it earlier
        // if it is still showing.
        phoneVerifiedDialog = ToastUtil.createTipDialog(this, getString(R.string.login_phone_verified)).create();
        ToastUtil.autoDismiss(phoneVerifiedDialog, 3000);
        lastLoginChannel = -1;
        loginType = 1;
        userPrefs.setPlatform(loginType);
        // The phone number is sent as both open id and nickname, and the typed code travels in the
        // union id slot.
        sendLoginRequest(loginType, phoneNumber, phoneNumber, "", (short) 0, code, defaultFlag, "", "", "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.logo_country:
                Intent countryIntent = new Intent();
                countryIntent.setClass(LoginNewActivity.this, CountryActivity.class);
                // Request code 168 is matched in onActivityResult to read back the chosen country.
                startActivityForResult(countryIntent, 168);
                break;
            case R.id.logo_code_btn:
                registerModelTypes();
                break;
            case R.id.logo_btn:
                // Both fields are read at click time, so the number sent is the one currently
                // typed, not the one used to request the code.
                phoneNumber = phoneEditText.getText().toString();
                verifyCode = codeEditText.getText().toString();

                if (ValidateUtils.isAnyBlank(new String[] { phoneNumber })) {
                    ToastUtil.show(this, getString(R.string.login_phone_error_tips));
                } else if (ValidateUtils.isAnyBlank(new String[] { verifyCode })) {
                    ToastUtil.show(this, getString(R.string.login_phone_verify_tips));
                } else {
                    ClickTracker.record(v);
                    loadBlackOrderRequest(verifyCode);
                }
                break;
        }
    }

    /**
     * 选择国家及第三方登录回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or result, including a cancelled country pick, is forwarded to
        // UMShareAPI so third-party login callbacks can complete.
        if ((requestCode == 168) && (resultCode == RESULT_OK)) {
            // With RESULT_OK for 168, data is expected to carry extras holding countryName and
            // countryNumber.
            Bundle b = data.getExtras(); //接受该Activity传回来的值
            String strContentName = b.getString("countryName");
            String strContentNumber = b.getString("countryNumber");
            countryCodeText.setText(strContentNumber);
            countryNameText.setText(strContentName);
        } else {
            // 分享 登录 回调
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        }
    }

    /**
     * Downloads the image at path and decodes it synchronously, so it must run off the main
     * thread. It returns null on any IOException, including a malformed URL, and also when the
     * stream cannot be decoded.
     */
    public static Bitmap isLoginValid(String path)
    {
        URL url = null;
        Bitmap bitmap = null;
        try {
            url = new URL(path);// 实例化url
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream inputStream = conn.getInputStream();// 得到图片的流
            bitmap = BitmapFactory.decodeStream(inputStream);// 将输入流解析成图片
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * Saves the bitmap under the stored user id and evicts the cached .png of that name. It then
     * replaces MyApplication.userBitmap with a copy, recycles the argument and starts
     * LoginNewUserImgRunnable on a new thread. The head-image-uploaded flag is set even if the
     * save threw.
     */
    private void saveAvatar(Bitmap bitmap) {
        String name = userPrefs.getUserId() + "";
        try {
            FileUtils.saveJpeg(bitmap, AppConstants.headDir, name);
            MyApplication.getInstance().removeCacheImage(
                    AppConstants.headDir + name + ".png");
        } catch (IOException e) {
            e.printStackTrace();
        }
        userPrefs.setHeadImgUploaded(true);
        if (bitmap != null && !bitmap.isRecycled()) {
            if (MyApplication.userBitmap != null && !MyApplication.userBitmap.isRecycled()) {
                MyApplication.userBitmap.recycle();
                MyApplication.userBitmap = null;
            }
            // The mutable ARGB_8888 copy outlives the recycle on the next line. Callers must not
            // use the bitmap they passed in after this call.
            MyApplication.userBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            bitmap.recycle();
        }
        new Thread(new LoginNewUserImgRunnable(this)).start();

    }

    private void registerSmsObserver(){
        // Passing true also reports changes to descendant URIs, so a change under the inbox or any
        // other SMS folder triggers onChange.
        getContentResolver().registerContentObserver(
                Uri.parse("content://sms/"), true, smsObserver);
    }

    private void unregisterSmsObserver(){
        getContentResolver().unregisterContentObserver(smsObserver);
    }

    /**
     * Its callbacks run on the Handler built in onCreate, which is bound to the main looper, so
     * onChange can set codeEditText directly.
     */
    class SmsObserver extends ContentObserver {
        private Activity activity;
        private List<SmsQuery.SmsInfo> smsList;

        public SmsObserver(Handler handler, Activity activity) {
            super(handler);
            this.activity = activity;
        }

        @Override
        public void onChange(boolean selfChange) {
            Uri inboxUri = Uri.parse("content://sms/inbox");
            SmsQuery.SmsReader smsReader = new SmsQuery.SmsReader(activity, inboxUri);
            smsList = smsReader.readSms();
            // Walks messages in the order readSms returns them and fills in the first code found
            // in a message whose id is at least the tag. For example, with tag -1, message 42 with
            // a code fills the field and sets the tag to 42; later changes refill it only from id
            // 42 or higher, so message 42 can match again.
            for (SmsQuery.SmsInfo si : smsList) {
                String smsContent = si.getText();
                if (ValidateUtils.isAnyBlank(new String[]{smsContent})) {
                    continue;
                }
                String code = SmsCodeUtils.extractSmsCode(activity, smsContent);
                if (!TextUtils.isEmpty(code) && si.getId() >= (int) codeEditText.getTag()) {
                    codeEditText.setText(code);
                    codeEditText.setTag(si.getId());
                    break;
                }
            }
            super.onChange(selfChange);
        }
    }


    /**
     * 转渠道统计提交信息
     */
    public static void submitRegisterInfo(String entryId /** 来源ID ***/
            , String deviceId
            , String registerWay /** 注册形式**/
            , long userId /** 用户ID**/
    ) {

        // Builds a form body with channel, device id, register way, user id and a timestamp, signs
        // it with Md5Util over the app key, those values and the timestamp, and posts it on a new
        // thread.
        String url_submit = HttpUtil.CHANNEL_SUBMIT_URL;
        String appkey = "YOUR_APP_KEY";
        // Whole seconds since the epoch, because the milliseconds are divided by 1000; for
        // example, 12345678 ms gives "12345".
        String time = System.currentTimeMillis() / 1000 + "";
        String systemType = "ANDROID";
        // md5 = md5(appkey+entryId+deviceId+systemType+registerWay +userId+timestamp)
        String md5 = entryId + deviceId + systemType + registerWay + userId;
        String params = "entryId=" + entryId + "&deviceId=" + deviceId
                + "&registerWay=" + registerWay + "&systemType=" + systemType
                + "&userId=" + userId + "&timestamp=" + time + "&md5=" + Md5Util.md5(appkey + md5 + time);

        new Thread(new RegisterRequestTask(url_submit, params)).start();
    }

    /**
     * Runs the POST synchronously on whichever thread executes it, which is a new thread when
     * started from submitRegisterInfo. It then reads the code field of a non-blank JSON reply.
     */
    public static class RegisterRequestTask implements Runnable{
        private String url;
        private String params;

        public RegisterRequestTask(String url, String params) {
            this.url = url;
            this.params = params;
        }

        @Override
        public void run() {
            Message msx = new Message();
            msx.what = 291;
            new HttpUtil();
            msx.obj = HttpUtil.post(url, params);

            String s1 = (String) msx.obj;
            if (!ValidateUtils.isAnyBlank(new String[]{s1})) {
                try {
                    String s2 = new JSONObject(s1).get("code").toString();
                    int code = Integer.valueOf(s2).intValue();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void logLoginStats(String mac, String deviceId, long loginResponse) {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, stops the heartbeats of both SocketClient and
        // ChatSocketManager.
        SocketClient.getInstance().stopHeartbeat();
        ChatSocketManager.getInstance().stopHeartbeat();
    }
}
