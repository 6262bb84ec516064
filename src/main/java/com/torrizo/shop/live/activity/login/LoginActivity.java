/*
 * Login screen offering phone, QQ, WeChat, Weibo and guest login. Third-party buttons ask the
 * social SDK for the user's profile through LoginAuthListener, while guest login calls
 * sendLoginRequest directly with the device id. sendLoginRequest starts an 8-second timeout task
 * and queues a protocol 10000 request, unless the socket has exhausted its retries, in which case
 * it resets them and posts a cleanup runnable instead. The reply arrives through EventBus in
 * onEventMainThread, which stores the session in userPrefs and global state and requests the user
 * signature. onLoginStateChanged later opens the main tabs on success. Listener classes in another
 * package drive the flow through the static setters and startLogin.
 */
package com.torrizo.shop.live.activity.login;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.activity.base.BaseShareActivity;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.activity.base.TabBaseActivity;
import com.torrizo.shop.live.db.UserDao;
import com.torrizo.shop.live.dto.UserDTO;
import com.torrizo.shop.live.http.HttpUtil;
import com.torrizo.shop.live.tencent.avcontroller.QavsdkControl;
import com.torrizo.shop.live.tencent.model.MySelfInfo;
import com.torrizo.shop.live.view.dialog.AppLoadDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import app.live.gift.AppConstants;
import app.live.gift.ChatSocketManager;
import app.live.gift.CodeMessageBean;
import app.live.gift.DeviceUtils;
import app.live.gift.FileUtils;
import app.live.gift.IntentNavigator;
import app.live.gift.LoginAuthListener;
import app.live.gift.LoginAvatarLoadListener;
import app.live.gift.LoginCleanupRunnable;
import app.live.gift.LoginDialogDismissListener;
import app.live.gift.LoginFailRunnable;
import app.live.gift.LoginUserImgRunnable;
import app.live.gift.Logger;
import app.live.gift.Md5Util;
import app.live.gift.PingRequest;
import app.live.gift.ShopProtocols;
import app.live.gift.ProtocolRegistry;
import app.live.gift.ResponseHolderBean;
import app.live.gift.ShareHelper;
import app.live.gift.SocketClient;
import app.live.gift.SwitchStates;
import app.live.gift.TaskManager;
import app.live.gift.ThirdPartyLoginRequest;
import app.live.gift.ToastUtil;
import app.live.gift.UserInfoResponse;
import app.live.gift.UserMapper;
import app.live.gift.ValidateUtils;
import app.live.gift.ValueResponse;
import app.live.gift.EventBus;
import app.live.gift.ImageLoader;

/**
 * 用户登录模块
 */
public class LoginActivity extends BaseShareActivity {

    /**
     * Set from platformType in the success handler ("VISTOR", "QQ", "WECHAT", "WEIBO") and passed
     * as registerWay to reportLoginEvent. For any other platform type it keeps its previous value,
     * initially null.
     */
    private String platformName;
    /**
     * 7 means guest login; the success handler maps 2, 3 and 4 to QQ, WeChat and Weibo.
     * Third-party flows set it from outside through setPlatformType.
     */
    private int platformType;
    /**
     * Read once in onCreate. It serves as the guest account name and is included in the new-user
     * report.
     */
    private String deviceId;
    /**
     * Set from outside through setAccountName; when the server asks for an avatar upload it is
     * passed to ImageLoader as the image to load.
     */
    private String accountName;
    /**
     * Being static, this value is shared across instances. While it is 3, this screen ignores
     * protocol 10000 replies.
     */
    private static int loginType = 0;// 标识当前的登陆方式：0为QQ返回，1为WX返回，2为XL返回，3为手机号登陆返回
    /**
     * Created lazily on the first error message and reused afterwards.
     */
    private Dialog errorDialog;
    private final short defaultLoginType = 2;

    private View.OnClickListener errorDialogClickListener = new LoginDialogDismissListener(this);
    /**
     * Posted with an 8000 ms delay on each login attempt. It is removed from
     * MyApplication.gMainHandler when a protocol 10000 reply arrives and in onDestroy.
     */
    private Runnable loginTimeoutTask = new LoginFailRunnable(this);
    private UserInfoResponse loginResult;

    // 供外部监听器类访问的方法
    public static int setPlatformType(LoginActivity activity, int platformType) {
        activity.platformType = platformType;
        return platformType;
    }

    public static Dialog getErrorDialog(LoginActivity activity) {
        return activity.errorDialog;
    }

    public static String setAccountName(LoginActivity activity, String accountName) {
        activity.accountName = accountName;
        return accountName;
    }

    /**
     * Gives listener classes access to the private saveUserAvatar.
     */
    public static void saveAvatar(LoginActivity activity, Bitmap bitmap) {
        activity.saveUserAvatar(bitmap);
    }

    public static int getPlatformType(LoginActivity activity) {
        return activity.platformType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wode_login);
        // Built before any click can happen, because the login handlers call
        // loadingDialog.isShowing() without a null check.
        loadingDialog = new AppLoadDialog.Builder(this)
                .setTitle2(getString(R.string.loading_data)).create();
        // Done before any login request is created through ProtocolRegistry.
        ShopProtocols.registerCoreProtocols();
        // Paired with unregister in onDestroy; it lets the two onEventMainThread methods receive
        // events.
        EventBus.getDefault().register(this);
        deviceId = DeviceUtils.getDeviceId2();
        // Stored login info is wiped each time this screen is created.
        userPrefs.clearLoginInfo(userPrefs);
        initViews();
        initData();
    }


    @Override
    protected void initViews() {

    }


    @Override
    protected void initData() {
    }


    /**
     * 打开用户协议页面
     *
     * @param view
     */
    public void onClickProtocol(View view) {
        openWebPage(getString(R.string.yymb_user_protocol), HttpUtil.userProtocolUrl);
    }


    public void openWebPage(String title, String url) {
        IntentNavigator.startWebView(this, title, url);
    }


    /**
     * 手机号登陆
     *
     * @param view
     */
    public void onClickLoginByPhone(View view) {
        // Setting 3 makes this screen skip the protocol 10000 reply, since the phone screen starts
        // its own flow.
        loginType = 3;
        startActivityOf(LoginPhoneAcitivity.class);
    }


    /**
     * 使用QQ登录
     *
     * @param view
     */
    public void onClickLoginByQQ(View view) {
        // When checkInstalled returns false, this method does nothing further.
        if (ShareHelper.checkInstalled(this, SHARE_MEDIA.QQ)) {
            // The loading dialog is reconfigured only when it is not already showing, so repeated
            // taps do not reset it.
            if (!loadingDialog.isShowing()) {
                boolean isTurnOffWidget = false;
                loadingDialog.isShowTips(isTurnOffWidget);
                loadingDialog.recalculateTime();
            }
            loginType = 0;
            loginByPlatform(SHARE_MEDIA.QQ);
        }
    }


    /**
     * 使用微信登录
     *
     * @param view
     */
    public void onClickLoginByWX(View view) {
        if (ShareHelper.checkInstalled(this, SHARE_MEDIA.WEIXIN)) {
            if (!loadingDialog.isShowing()) {
                boolean isTurnOffWidget = false;
                loadingDialog.isShowTips(isTurnOffWidget);
                loadingDialog.recalculateTime();
            }
            loginType = 1;
            loginByPlatform(SHARE_MEDIA.WEIXIN);
        }
    }


    /**
     * 使用新浪微博登录
     *
     * @param view
     */
    public void onClickLoginByXL(View view) {
        if (ShareHelper.checkInstalled(this, SHARE_MEDIA.SINA)) {
            if (!loadingDialog.isShowing()) {
                boolean isTurnOffWidget = false;
                loadingDialog.isShowTips(isTurnOffWidget);
                loadingDialog.recalculateTime();
            }
            loginType = 2;
            loginByPlatform(SHARE_MEDIA.SINA);
        }
    }


    /**
     * 游客登录
     *
     * @param view
     */
    public void onClickLoginMiao(View view) {
        // Guest login uses the device id as the account. It sends platform 7, empty profile
        // strings, sex 0 and osType 2, and skips recalculateTime, unlike the third-party paths.
        platformType = 7;
        loginType = 0;
        userPrefs.setPlatform(platformType);
        if (!loadingDialog.isShowing()) {
            boolean isTurnOffWidget = false;
            loadingDialog.isShowTips(isTurnOffWidget);
        }
        sendLoginRequest(platformType, deviceId, "", "", (short) 0, "", (short) 2, "", "", "");
    }


    private void loginByPlatform(SHARE_MEDIA mPlatform) {
        UMShareAPI mShareAPI = MyApplication.mShareAPI;
        // The profile result goes to LoginAuthListener, which receives this activity.
        mShareAPI.getPlatformInfo(this, mPlatform, new LoginAuthListener(this));
    }


    /**
     * Static entry point so external listener classes can reach the private sendLoginRequest.
     */
    public static void startLogin(LoginActivity activity, int platform, String platformAccount, String nickName, String picAvatar, short sex,
            String verifiedInfo, short osType, String birthday, String location1, String location2) {
        activity.sendLoginRequest(platform, platformAccount, nickName, picAvatar, sex, verifiedInfo, osType, birthday, location1, location2);
    }


    private void sendLoginRequest(int platform, String platformAccount, String nickName, String picAvatar, short sex, String verifiedInfo,
            short osType, String birthday, String location1, String location2) {
        // Any pending OkHttp request tagged userSignRequestTag is cancelled before a new attempt
        // starts.
        OkHttpUtils.getInstance().cancelTag(BaseActivity.userSignRequestTag);
        // The timeout task is scheduled before the branch below, so it is pending even when the
        // reconnect path runs instead of sending a request.
        MyApplication.runAsyncDelay(loginTimeoutTask, 8000);// 启动登录超时任务
        // Reconnect path: when retries exceed the maximum and the socket is not connected, no
        // request is sent. For example, with retryCount 4, maxRetryCount 3 and connected false,
        // the counter is reset and the cleanup runnable is posted.
        if (SocketClient.retryCount > SocketClient.maxRetryCount && !SocketClient.connected.get()) {
            Logger.infoFrom("Login", "-----socket is close so reconnect");
            SocketClient.getInstance().resetRetryCount();
            workHandler.post(new LoginCleanupRunnable(this));
        } else {
            // Protocol 10000 is the id the response handler checks for a third-party login reply.
            ThirdPartyLoginRequest request = (ThirdPartyLoginRequest) ProtocolRegistry
                    .createRequest(10000);
            request.setPlatform(platform);
            request.setPlatformAccount(platformAccount);
            request.setNickName(nickName);
            request.setPicAvatar(picAvatar);
            request.setSex(sex);
            request.setVerifiedInfo(verifiedInfo);
            request.setToken("");
            request.setOsType(osType);
            request.setBirthday(birthday);
            request.setLocation1(location1);
            request.setLocation2(location2);
            // The device info JSON carries the stored union id only for platform 3; all other
            // platforms pass an empty string.
            request.setUserInfo(DeviceUtils.buildInfoJson(
                    platform == 3 ? userPrefs.getUnionId() : ""));
            System.out.println("---login_start---" + request.toString());
            // Platform, account and osType are saved to prefs before the request is queued.
            userPrefs.setPlatform(platform);
            userPrefs.setPlatformAccount(platformAccount);
            userPrefs.setOsType(osType);
            TaskManager.getInstance().addRequest(request);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The error dialog is dismissed and the timeout removed so neither outlives the activity.
        if (errorDialog != null && errorDialog.isShowing())
            errorDialog.dismiss();
        if (MyApplication.gMainHandler != null && loginTimeoutTask != null)
            MyApplication.gMainHandler.removeCallbacks(loginTimeoutTask);
        EventBus.getDefault().unregister(this);
    }


    public void onEventMainThread(ResponseHolderBean responseHolder) {
        // The guard below drops these replies entirely when the current login type is phone login.
        if (10000 == responseHolder.getResponse().getProtocolId()) {// 第三方登录返回
            if (LoginActivity.loginType == 3) {
                return;
            }
            UserInfoResponse response = (UserInfoResponse) responseHolder.getResponse();
            this.loginResult = response;
            System.out.println("---login_success---" + loginResult.toString());

            if (MyApplication.gMainHandler != null && loginTimeoutTask != null)
                MyApplication.gMainHandler.removeCallbacks(loginTimeoutTask);// 取消登录超时任务
            // Result 1 means success. The stored login info is cleared first, then rewritten from
            // the response.
            if (loginResult.getResult() == 1) {
                userPrefs.clearLoginInfo(userPrefs);
                MyApplication.netWorkState = "CONNECT_LG";
                if (loginResult.getFirstLoginFlag() == 1) {
                    userPrefs.setFirstLoginFlag(1);
                } else {
                    userPrefs.setFirstLoginFlag(0);
                }
                if (platformType == 7) {// 若为游客登录
                    userPrefs.setYouKe(true);
                    platformName = "VISTOR";
                    MobclickAgent.onProfileSignIn("YK", loginResult.getUserId() + "");
                } else {
                    userPrefs.setYouKe(false);
                }
                userPrefs.setLogin(true);
                userPrefs.setUserId(loginResult.getUserId());
                // Any pending live-room red count is moved into LsRedNum and reset to 0.
                if (userPrefs.getLiveRoomRedNum() > 0) {
                    userPrefs.setLsRedNum(userPrefs.getLiveRoomRedNum());
                    userPrefs.setLiveRoomRedNum(0);
                }
                userPrefs.setLoginCookie(loginResult.getLoginCookie());
                // The cookie time is saved in epoch milliseconds at the moment the reply is
                // handled.
                userPrefs.setCookieTime(System.currentTimeMillis());
                userPrefs.setCreateTime(loginResult.getCreatetime());
                userPrefs.setUserId(loginResult.getUserId());
                userPrefs.setPhoneBind(loginResult.getPhone());// 保存手机号
                userPrefs.setQqBind(loginResult.getQq());
                userPrefs.setWxBind(loginResult.getWeixin());
                userPrefs.setXlBind(loginResult.getWeibo());
                userPrefs.setAlterPicNum(loginResult.getAlterPicNum());
                // 更新用户id全局变量
                MyApplication.setUserID(loginResult.getUserId());
                // Platform types 2, 3 and 4 choose the login flag, platformName and analytics tag;
                // the guest case was handled above.
                if (platformType == 2) {
                    userPrefs.setQqLogin("qq_login");
                    platformName = "QQ";
                    MobclickAgent.onProfileSignIn("QQ", loginResult.getUserId() + "");
                } else if (platformType == 3) {
                    userPrefs.setWxLogin("wx_login");
                    platformName = "WECHAT";
                    MobclickAgent.onProfileSignIn("WX", loginResult.getUserId() + "");
                } else if (platformType == 4) {
                    userPrefs.setXlLogin("xl_login");
                    platformName = "WEIBO";
                    MobclickAgent.onProfileSignIn("WB", loginResult.getUserId() + "");
                }
                /* 新用户第一次登陆上报 */
                if (loginResult.getIsNewUser() == 1 && !ValidateUtils.isAnyBlank(new String[]{deviceId})) {
                    reportLoginEvent(AppConstants.channel, deviceId, platformName, loginResult.getUserId());
                }

                // The avatar is fetched only when the server asks for it and accountName is set.
                // The listener then saves it through saveAvatar.
                if (loginResult.getNeedUploadAvatar() == 1 && !ValidateUtils.isAnyBlank(new String[]{accountName})) {
                    ImageLoader.getInstance().loadImage(accountName, new LoginAvatarLoadListener(this));
                }
                if (platformType != 7) {
                    noopReport(DeviceUtils.getMacAddress(), deviceId, loginResult.getUserId());
                }
                // The global userDTO is created on first use, filled from the response and
                // persisted.
                if (MyApplication.userDTO == null) {
                    MyApplication.userDTO = new UserDTO();
                }
                UserMapper.fillUser(loginResult, MyApplication.userDTO);
                UserDao.saveUser(MyApplication.userDTO);
                // 请求用户签名
                requestUserSign(loginResult.getTxcloudAccname());

                //登录成功绑定别名
                MyApplication.getInstance().setAlias(String.valueOf(loginResult.getUserId()));

                MySelfInfo.getInstance().setId(loginResult.getTxcloudAccname());
                // The (int) cast keeps only the low 32 bits of the user id.
                MySelfInfo.getInstance().setMyRoomNum((int) loginResult.getUserId());
            } else if (loginResult.getResult() == 0) {// 登陆失败
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                ToastUtil.showMessage(this, getString(R.string.login_fail));
            } else if (loginResult.getResult() == 2) {// 用户已存在
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                ToastUtil.showMessage(this, getString(R.string.user_exist_error));
            } else if (loginResult.getResult() == 3) {// 校验失败
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                ToastUtil.showMessage(this, getString(R.string.verify_fail));
            } else if (loginResult.getResult() == 4) {// 服务器异常
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                ToastUtil.showMessage(this, getString(R.string.server_error));
            } else if (loginResult.getResult() == 5) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                ToastUtil.showMessage(this, getString(R.string.login_fail));
                PingRequest request = (PingRequest) ProtocolRegistry
                        .createRequest(10007);
                TaskManager.getInstance().addRequest(request);
            }
        } else if (10012 == responseHolder.getResponse().getProtocolId()
                && ((ValueResponse) responseHolder.getResponse()).getValue() == 1) {
        }
    }

    /**
     * 腾讯登录结果回调
     *
     * @param isLogined
     */
    @Override
    public void onLoginStateChanged(boolean isLogined) {
        Logger.infoFormatFrom("Live_Video_Prefix::", "LoginNewActivity->tencent login callback:%b", isLogined);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (isLogined) {
            SwitchStates.enabled = true;
            startActivityOf(TabBaseActivity.class);
            finish();
        } else {
            SwitchStates.enabled = false;
            QavsdkControl.getInstance().stopContext();
            ToastUtil.showTips(this, getString(R.string.login_fail_tips));
        }
    }

    /**
     * 收到错误提示消息
     *
     * @param responseHolder
     */
    public void onEventMainThread(CodeMessageBean responseHolder) {
        String message = responseHolder.getMessage();
        // Blank messages are ignored.
        if (!ValidateUtils.isAnyBlank(new String[]{message})) {
            loadBlackOrderRequest(message);
        }
    }


    /**
     * 显示错误提示对话框
     */
    private void loadBlackOrderRequest(String message) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (null == errorDialog) {
            errorDialog = ToastUtil.buildErrorDialog(false, false, this, message,
                    errorDialogClickListener)
                    .create();
        }
        errorDialog.show();
    }


    private void saveUserAvatar(Bitmap bitmap) {
        // The avatar file is named after the current user id.
        String loginName = userPrefs.getUserId() + "";
        try {
            // The JPEG is written before the bitmap is recycled below, since a recycled bitmap
            // cannot be drawn. The cache entry removed uses the same name with a ".png" path.
            FileUtils.saveJpeg(bitmap, AppConstants.headDir, loginName);
            // 刷新头像缓存
            MyApplication.getInstance().removeCacheImage(AppConstants.headDir + loginName + ".png");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Marked as uploaded even when saveJpeg threw, because the IOException is caught above.
        userPrefs.setHeadImgUploaded(true);
        if (bitmap != null && !bitmap.isRecycled()) {
            // The previous global bitmap is recycled before being replaced by a mutable ARGB_8888
            // copy. The source bitmap is then recycled, so the caller must not use it afterwards.
            if (MyApplication.userBitmap != null && !MyApplication.userBitmap.isRecycled()) {
                MyApplication.userBitmap.recycle();
                MyApplication.userBitmap = null;
            }
            MyApplication.userBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            bitmap.recycle();
        }
        // The upload runs on a new plain thread, not on the UI thread.
        Thread uploadUserImgThread = new Thread(new LoginUserImgRunnable(this));// 启动上传任务
        uploadUserImgThread.start();
    }


    /**
     * Sends the form body to requestUrl on the thread that runs it and parses the "code" field of
     * a non-blank reply. A JSONException is caught and printed.
     */
    public static class LoginReportTask implements Runnable {
        private String requestUrl;
        private String requestBody;


        public LoginReportTask(String requestUrl, String requestBody) {
            this.requestUrl = requestUrl;
            this.requestBody = requestBody;
        }


        @Override
        public void run() {
            Message msg = new Message();
            msg.what = 291;
            HttpUtil httpUtil = new HttpUtil();
            msg.obj = httpUtil.getUrlContent(requestUrl, requestBody);
            String response = (String) msg.obj;
            if (!ValidateUtils.isAnyBlank(new String[]{response})) {
                try {
                    Integer.valueOf(new JSONObject(response).get("code").toString()).intValue();
                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }
        }
    }


    /**
     * 上报用户第一次登录行为
     *
     * @param channel    渠道
     * @param deviceId
     * @param registerWay
     * @param userId
     */
    public static void reportLoginEvent(String channel, String deviceId, String registerWay, long userId) {
        String systemType = "ANDROID";
        String entryId = "YOUR_SIGN_SECRET";
        String timeStamp = System.currentTimeMillis() / 1000 + "";
        String md5 = Md5Util.md5(entryId + channel + deviceId + systemType + registerWay + userId + timeStamp);
        String body = "entryId=" + channel + "&"
                + "deviceId=" + deviceId + "&"
                + "registerWay=" + registerWay + "&"
                + "systemType=" + systemType + "&"
                + "userId=" + userId + "&"
                + "timestamp=" + timeStamp + "&"
                + "md5=" + md5;
        Thread registerTaskThread = new Thread(new LoginReportTask(HttpUtil.adsRegisterStatisticsUrl, body));
        registerTaskThread.start();
    }

    // 空实现，不做任何上报
    public static void noopReport(String macAddress, final String deviceId, long userId) {
    }

    @Override
    public void onBackPressed() {
        // Both socket heartbeats are stopped when leaving with the back key.
        super.onBackPressed();
        SocketClient.getInstance().stopHeartbeat();
        ChatSocketManager.getInstance().stopHeartbeat();
    }


    /**
     * Returns false, so this activity opts out of the base class's IM login handling.
     */
    @Override
    public boolean needsImLogin() {
        return false;
    }

}
