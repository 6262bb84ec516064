/*
 * Runs the splash screen: it connects the socket and then decides whether to auto-login, log out
 * to the login screen, or move on. onCreate checks the task root and the network, registers
 * protocols and event subscribers, starts two connect threads and posts a 15 s timeout.
 * onConnected runs StateCheckTask once per install, otherwise routeByLoginState; a stored cookie
 * under 15 days old leads to an auto-login, and its reply is handled by onEventMainThread only
 * while loginPending is set. onLoginStateChanged then opens the start ad or the tab screen. The
 * static accessors let code outside the class read and change private state.
 */
package com.torrizo.shop.live.activity.login;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.activity.base.TabBaseActivity;
import com.torrizo.shop.live.db.StartAdDao;
import com.torrizo.shop.live.db.UserDao;
import com.torrizo.shop.live.dto.StartAdDTO;
import com.torrizo.shop.live.dto.UserDTO;
import com.torrizo.shop.live.http.HttpUtil;
import com.torrizo.shop.live.paramater.NoticeReq;
import com.torrizo.shop.live.tencent.avcontroller.QavsdkControl;
import com.torrizo.shop.live.tencent.model.MySelfInfo;
import com.torrizo.shop.live.view.heartview.HeartLayout;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.live.gift.AppConstants;
import app.live.gift.CodeMessageBean;
import app.live.gift.DeviceUtils;
import app.live.gift.EventBusHelper;
import app.live.gift.GsonUtils;
import app.live.gift.IntentNavigator;
import app.live.gift.Logger;
import app.live.gift.Md5Util;
import app.live.gift.NetworkUtils;
import app.live.gift.PingRequest;
import app.live.gift.ProtocolRegistry;
import app.live.gift.ResponseHolderBean;
import app.live.gift.ShopProtocols;
import app.live.gift.SocketClient;
import app.live.gift.StartAdLoader;
import app.live.gift.StartAppAutoLoginRunnable;
import app.live.gift.StartAppConnectNewRunnable;
import app.live.gift.StartAppConnectRunnable;
import app.live.gift.StartAppExitClickListener;
import app.live.gift.StartAppFinishCallback;
import app.live.gift.StartAppLoginRunnable;
import app.live.gift.StartAppNetworkErrorRunnable;
import app.live.gift.StartAppNoticeCallback;
import app.live.gift.RetryClickListener2;
import app.live.gift.SwitchStates;
import app.live.gift.TaskManager;
import app.live.gift.ThirdPartyLoginRequest;
import app.live.gift.ToastUtil;
import app.live.gift.EventBus;
import app.live.gift.UserInfoResponse;
import app.live.gift.UserMapper;
import app.live.gift.ValidateUtils;

/**
 * 闪屏页（启动屏）
 */
public class StartAppActivity extends BaseActivity implements SocketClient.ConnectListener {


    private final short loginType = 2;
    /**
     * Set only when a protocol 10000 response arrives while loginPending is true; it is then read
     * for every field stored below.
     */
    private UserInfoResponse loginResponse;
    /**
     * Gate for the login reply: onEventMainThread ignores every ResponseHolderBean while this is
     * false, and only setLoginPending changes it.
     */
    private boolean loginPending = false;
    private final String tag = "StartAppActivity";

    /**
     * Device id taken in onCreate; stays null when onCreate returns early for lack of network.
     * Used as the activation notice device id and for the new-visitor report.
     */
    private String account;
    /**
     * Posted 15 s after onCreate. It is removed in onDestroy, when a server message with text
     * arrives, and when the login response arrives.
     */
    private Runnable timeoutTask = new StartAppNetworkErrorRunnable(this);

    /**
     * Last code from a CodeMessageBean, stored even when its message is blank, and read back
     * through getErrorCode.
     */
    private short errorCode;
    /**
     * Assigned only from outside, through setAlertDialog.
     */
    private Dialog alertDialog;
    /**
     * Built once, with the first message, by loadBlackOrderRequest; later calls show that same
     * dialog again.
     */
    private Dialog tipDialog;

    private View.OnClickListener cancelListener = new StartAppExitClickListener(this);

    /**
     * Static pass-throughs that take the activity explicitly, so code outside the class can reach
     * its private fields and methods.
     */
    public static Dialog setAlertDialog(StartAppActivity activity, Dialog dialog) {
        activity.alertDialog = dialog;
        return dialog;
    }

    public static void startNextScreen(StartAppActivity activity) {
        activity.launchNextScreen();
    }

    public static void relayLoginRequest(StartAppActivity activity, int type, String account, short type0) {
        activity.sendLoginRequest(type, account, type0);
    }

    public static boolean setLoginPending(StartAppActivity activity, boolean pending) {
        activity.loginPending = pending;
        return pending;
    }

    public static String getAccount(StartAppActivity activity) {
        return activity.account;
    }

    public static Dialog getTipDialog(StartAppActivity activity) {
        return activity.tipDialog;
    }

    public static short getErrorCode(StartAppActivity activity) {
        return activity.errorCode;
    }

    public static Dialog getAlertDialog(StartAppActivity activity) {
        return activity.alertDialog;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 判断是不是Activity是不是根Activity
        if (!isTaskRoot()) {
            finish();
            return;
        } else {
            setContentView(R.layout.activity_login_welcome);

            // Without a network, only the retry/finish dialog is shown: no protocols, listeners,
            // connect threads or timeout are set up.
            if (!checkNetwork()) {
                return;
            }
            DeviceUtils.initDisplayLayout(StartAppActivity.this, userPrefs);
            account = DeviceUtils.getDeviceId2();

            //  注册通信协议类型
            ShopProtocols.registerOrderProtocols();
            ShopProtocols.registerCoreProtocols();
            ShopProtocols.registerCircleProtocols();
            // 注册事件
            EventBus.getDefault().register(this);
            // The server chosen on ChangeServerActivity is the one this start talks to.
            HttpUtil.useServer(userPrefs.getSocketHost(), userPrefs.getHttpHost());
            // 连接socket
            SocketClient.getInstance().resetRetryCount();
            // The retry count is reset and this activity set as listener before the threads start,
            // so onConnected and onLoginStateChanged can reach it.
            SocketClient.getInstance().setListener(this);
            new Thread(new StartAppConnectRunnable(StartAppActivity.this)).start();
            new Thread(new StartAppConnectNewRunnable(StartAppActivity.this)).start();

            // 激活
            if (userPrefs.isFirstRun()) {
                userPrefs.setFirstRun(false);
                sendStartNotice(AppConstants.channel, account, "3");
            }
            EventBusHelper.getInstance().register(this);
            // 设置超时时间15s
            MyApplication.runAsyncDelay(timeoutTask, 15 * 1000L);
        }
    }

    /**
     * 网络错误提示
     *
     * @return 网络是否可用
     */
    private boolean checkNetwork() {

        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showNetworkDialog(StartAppActivity.this, getString(R.string.network_error_tips), new RetryClickListener2(this), new StartAppFinishCallback(this));
            return false;
        }
        return true;
    }

    /**
     * 更新一次启动次数
     */
    private void incrementLaunchCount() {
        // Called only from the successful login branch.
        int lauchNumber = userPrefs.getLoginNum();
        lauchNumber++;
        userPrefs.setLoginNum(lauchNumber);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the timeout here keeps it from running against a destroyed activity.
        if (MyApplication.gMainHandler != null && timeoutTask != null) {
            MyApplication.gMainHandler.removeCallbacks(timeoutTask);
        }

        EventBus.getDefault().unregister(this);
        EventBusHelper.getInstance().unregister(this);
        // The socket client is a singleton, so the listener is cleared to stop it calling back
        // into this finished activity.
        SocketClient.getInstance().clearListener();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void initViews() {

    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void initData() {

    }

    /**
     * 上次登录未超过15天则自动登录，否则注销并退出
     */
    public void registerModelTypes() {
        // Age of the stored cookie in ms. The limit 1296000000 = 15 × 24 × 3600 × 1000. Example:
        // saved 10 days ago gives 864000000, under the limit, so auto-login runs; 16 days gives
        // 1382400000 and logoutAndExit runs.
        long loginCookieOld = System.currentTimeMillis() - userPrefs.getCookieTime();
        // 判断是否大于15天
        if (loginCookieOld < 1296000000L) {   // 未超出15天
            MyApplication.runAsync(new StartAppAutoLoginRunnable(this));

        } else {
            // 退出 注销账号
            logoutAndExit();
        }
    }

    /**
     * 注销并退出登录
     */
    private void logoutAndExit() {
        // 注销掉自动登录的用户
        if (loginHelper != null) {
            // loginHelper may be null, so the IM logout runs only when it exists.
            loginHelper.imLogout();
        }
        // 清楚session
        userPrefs.logout();
        // Session, login info, cached user and bitmap are all cleared before the login screen
        // opens and this activity finishes.
        userPrefs.clearLoginInfo(userPrefs);
        MyApplication.userDTO = null;
        MyApplication.clearBitmap();
        IntentNavigator.startLogin(this);
        finish();
    }

    /**
     * 路由到:登录or进入主界面
     */
    private void routeByLoginState() {
        // A blank cookie means no earlier login: enterMainDelayed runs. Otherwise
        // registerModelTypes checks the cookie's age.
        String auto = userPrefs.getLoginCookie();

        if (ValidateUtils.isAnyBlank(auto)) {
            // 未登录
            enterMainDelayed();
        } else {
            // 已登录
            registerModelTypes();// 自动登录一次
        }
    }


    /**
     * 跳转到主页面
     */
    public void enterMainDelayed() {
        // StartAppLoginRunnable runs after 350 ms.
        MyApplication.runAsyncDelay(new StartAppLoginRunnable(StartAppActivity.this), 350L);
    }

    /**
     * 处理自动登录回调
     */
    public void onEventMainThread(ResponseHolderBean event) {
        if (loginPending) {
            // Clearing the listener once a response is handled keeps later socket callbacks away
            // from this screen.
            SocketClient.getInstance().clearListener();
            // 10000 is the protocol id of the request built in sendLoginRequest; only that reply
            // cancels the timeout.
            if (10000 == event.getResponse().getProtocolId()) {
                MyApplication.gMainHandler.removeCallbacks(timeoutTask);
                //自动登录成功
                loginResponse = (UserInfoResponse) event.getResponse();

                System.out.println("---yk_login_success---" + loginResponse.toString());
                // Result 1 stores the session; 0, 2, 3, 4 and 5 show a toast and call
                // logoutAndExit, and 5 also queues request 10007 first. Any other value leaves the
                // screen as it is, with the timeout already removed.
                if (loginResponse.getResult() == 1) {
                    // 正常登录流程
                    if (loginResponse.getPrivilege() == 0) {
                        HeartLayout.drawableIds = HeartLayout.drawableId1_9;
                    } else if (loginResponse.getPrivilege() == 1 || loginResponse.getPrivilege() == 2) {
                        HeartLayout.drawableIds = HeartLayout.drawableId10_69;
                    } else if (loginResponse.getPrivilege() == 3 || loginResponse.getPrivilege() == 4) {
                        HeartLayout.drawableIds = HeartLayout.drawableId70;
                    } else {
                        HeartLayout.drawableIds = HeartLayout.drawableId1_9;
                    }
                    // 更新一次启动次数
                    incrementLaunchCount();
                    // 即使是自动登陆也置为false
                    userPrefs.setStartAppSuccess(false);
                    MyApplication.netWorkState = "CONNECT_LG";
                    // Status flag 1 stores first-login flag 1; any other value stores 0.
                    if (loginResponse.getStatusFlag() == 1) {
                        userPrefs.setFirstLoginFlag(1);
                    } else {
                        userPrefs.setFirstLoginFlag(0);
                    }
                    userPrefs.setLogin(true);
                    userPrefs.setLastUserId(loginResponse.getUserId());
                    /** 登录失败次数 **/
                    if (userPrefs.getLiveRoomRedNum() > 0) {
                        userPrefs.setLsRedNum(userPrefs.getLiveRoomRedNum());
                        userPrefs.setLiveRoomRedNum(0);
                    }
                    // The new cookie and the current time restart the 15-day window checked by
                    // registerModelTypes.
                    userPrefs.setLoginCookie(loginResponse.getLoginCookie());
                    userPrefs.setCookieTime(System.currentTimeMillis());
                    userPrefs.setCreateTime(loginResponse.getCreatetime());
                    userPrefs.setUserId(loginResponse.getUserId());
                    userPrefs.setPhoneBind(loginResponse.getPhone());
                    userPrefs.setQqBind(loginResponse.getQq());
                    userPrefs.setWxBind(loginResponse.getWeixin());
                    userPrefs.setXlBind(loginResponse.getWeibo());
                    userPrefs.setAlterPicNum(loginResponse.getAlterPicNum());

                    MyApplication.setUserID(loginResponse.getUserId());
                    /** 登录友盟统计 */
                    MobclickAgent.onProfileSignIn("YK", "" + loginResponse.getUserId());
                    // 新用户进行数据上报
                    if (loginResponse.getIsNewUser() == 1) {
                        // Reported only for new users, and only when the device id was read.
                        if (!ValidateUtils.isAnyBlank(account)) {
                            LoginActivity.reportLoginEvent(AppConstants.channel, account, "VISTOR", loginResponse.getUserId());
                        }
                    }

                    if (MyApplication.userDTO == null) {
                        MyApplication.userDTO = new UserDTO();
                    }
                    // The shared user DTO is filled from the response and saved, so other screens
                    // read it from MyApplication or from UserDao.
                    UserMapper.fillUser(loginResponse, MyApplication.userDTO);
                    UserDao.saveUser(MyApplication.userDTO);

                    if (MyApplication.userDTO == null) {
                        MyApplication.userDTO = UserDao.findUserDTOById(userPrefs.getUserId());
                    }

                    // Nothing in this branch leaves the screen; launchNextScreen is reached
                    // through onLoginStateChanged or startNextScreen.
                    requestUserSign(loginResponse.getTxcloudAccname());
                    /** 设置推送别名 **/
                    MyApplication.getInstance().setAlias(String.valueOf(loginResponse.getUserId()));
                    MySelfInfo.getInstance().setId(loginResponse.getTxcloudAccname());
                    // The user id is narrowed from long to int for the room number.
                    MySelfInfo.getInstance().setMyRoomNum((int) loginResponse.getUserId());
                } else if (loginResponse.getResult() == 0) {
                    ToastUtil.show(StartAppActivity.this, getString(R.string.login_fail));
                    logoutAndExit();
                } else if (loginResponse.getResult() == 2) {
                    ToastUtil.show(StartAppActivity.this, getString(R.string.user_exist_error));
                    logoutAndExit();
                } else if (loginResponse.getResult() == 3) {
                    ToastUtil.show(StartAppActivity.this, getString(R.string.verify_fail));
                    logoutAndExit();
                } else if (loginResponse.getResult() == 4) {
                    //服务器内部错误
                    ToastUtil.show(StartAppActivity.this, getString(R.string.server_error));
                    logoutAndExit();
                } else if (loginResponse.getResult() == 5) {
                    ToastUtil.show(StartAppActivity.this, getString(R.string.login_fail));
                    // Request 10007 is queued before logoutAndExit finishes the activity.
                    PingRequest mRequest = (PingRequest) ProtocolRegistry.createRequest(10007);
                    TaskManager.getInstance().addRequest(mRequest);
                    logoutAndExit();
                }
            }
        }
    }

    /**
     * 回调
     */
    public void onEventMainThread(CodeMessageBean codeMessage) {
        // The timeout is removed and the dialog shown only when the message is not blank.
        errorCode = codeMessage.getCode();
        if (!ValidateUtils.isAnyBlank(codeMessage.getMessage())) {
            if (MyApplication.gMainHandler != null && timeoutTask != null) {
                MyApplication.gMainHandler.removeCallbacks(timeoutTask);
            }
            loadBlackOrderRequest(codeMessage.getMessage());

        }
    }

    /**
     * 显示提示对话框
     *
     * @param message 消息
     */
    private void loadBlackOrderRequest(String message) {
        if (tipDialog == null) {
            tipDialog = ToastUtil.buildDialog(false, false, StartAppActivity.this, message, cancelListener).create();
        }
        tipDialog.show();
    }

    /**
     * 腾讯登录回调
     *
     * @param succ
     */
    @Override
    public void onLoginStateChanged(boolean succ) {
        // Callbacks that come after the activity starts finishing are ignored.
        if (!isFinishing()) {
            Logger.infoFormatFrom("Live_Video_Prefix::", "StartAppActivity->tencent login callback:%b", succ);
            SocketClient.getInstance().clearListener();
            if (succ) {
                // SwitchStates.enabled follows the result: true goes to the next screen; false
                // stops the AV context, opens login and finishes.
                SwitchStates.enabled = true;
                launchNextScreen();
            } else {
                SwitchStates.enabled = false;
                QavsdkControl.getInstance().stopContext();
                IntentNavigator.startLogin(StartAppActivity.this);
                finish();
            }
        }
    }

    /**
     * 首次登录并发送登录请求
     */
    private void sendLoginRequest(int type, String account, short type0) {


        // Request 10000 carries only platform, account, OS type and device info; the profile
        // fields are sent empty or zero.
        ThirdPartyLoginRequest loginReq = (ThirdPartyLoginRequest) ProtocolRegistry.createRequest(10000);
        loginReq.setPlatform(type);
        loginReq.setPlatformAccount(account);
        loginReq.setNickName("");
        loginReq.setPicAvatar("");
        loginReq.setSex((short) 0);
        loginReq.setVerifiedInfo("");
        loginReq.setToken("");
        loginReq.setOsType(type0);
        loginReq.setBirthday("");
        loginReq.setLocation1("");
        loginReq.setLocation2("");
        loginReq.setUserInfo(DeviceUtils.buildInfoJson(""));
        // Platform, account and OS type are also kept in userPrefs with the request.
        userPrefs.setPlatform(type);
        userPrefs.setPlatformAccount(account);
        userPrefs.setOsType(type0);
        TaskManager.getInstance().addRequest(loginReq);
    }

    /**
     * 发送激活
     *
     * @param channelNo
     * @param strDeviceId
     * @param opttype
     */
    public void sendStartNotice(String channelNo, String strDeviceId, String opttype) {
        NoticeReq reqNoptify = new NoticeReq();

        // Seconds since the epoch as text; for example 12345678 ms gives "12345".
        String stime = "" + System.currentTimeMillis() / 1000L;
        // The MD5 covers a fixed prefix, channel, device id, opt type, "ANDROID" and the
        // timestamp; the same values are set on the request below.
        String smd5 = Md5Util.md5("YOUR_MD5_SALT" + channelNo + strDeviceId + opttype + "ANDROID" + stime);

        reqNoptify.setEntryId(channelNo);
        reqNoptify.setDeviceId(strDeviceId);
        reqNoptify.setOptType(opttype);
        reqNoptify.setSystemType("ANDROID");
        reqNoptify.setTimestamp(stime);
        reqNoptify.setMd5(smd5);
        // The whole request object, as JSON, is the parameter string of the GET call.
        String url = GsonUtils.toJson(reqNoptify);
        HttpUtil.getRequest(HttpUtil.adsStatisticsUrl, url, new StartAppNoticeCallback(this));
    }

    /**
     * 启动下个界面
     */
    private void launchNextScreen() {
        // The stored ad list is read before loadStartAd is called; only that earlier read decides
        // the jump.
        List<StartAdDTO> adslist = StartAdDao.findAllStartAd();
        // 加载启动广告
        StartAdLoader.loadStartAd();

        // 界面跳转
        if (adslist != null && adslist.size() > 0) {
            // Only the last stored ad is checked: state 1 opens the ad screen with a fade; any
            // other state, or an empty or null list, opens TabBaseActivity.
            StartAdDTO dto = adslist.get(adslist.size() - 1);
            if (dto.getState() == 1) {
                IntentNavigator.startAd(this, dto);
                overridePendingTransition(android.R.anim.fade_in,
                        android.R.anim.fade_out);
                finish();
                return;
            }
        }
        startActivityOf(TabBaseActivity.class);
        finish();


    }

    /**
     * 实现socket连接回调
     */
    @Override
    public void onConnected() {
        // Cleared first so later connect callbacks do not route a second time.
        SocketClient.getInstance().clearListener();
        // 判断服务器状态是否已检测
        if (userPrefs.isServerStateChecked()) {
            // 进入路由
            routeByLoginState();
        } else {
            // 检测服务器状态
            fetchServerState();
        }
    }

    @Override
    public boolean needsImLogin() {
        // This screen asks its base class for no IM login.
        return false;
    }

    public void fetchServerState() {
        String time = "" + (System.currentTimeMillis() / 1000L);
        String md5 = Md5Util.md5("YOUR_MD5_SALT" + time);
        StringBuilder paras = new StringBuilder();
        // Example parameters: "timestamp=12345&md5=<hash of prefix + 12345>".
        paras.append("timestamp=").append(time).append("&md5=").append(md5);

        // The check runs on a new thread, and StateCheckTask calls routeByLoginState or
        // logoutAndExit from that thread.
        Thread checkServerStatusThread = new Thread(new StateCheckTask(HttpUtil.loginPageSwitchUrl, paras.toString()));
        checkServerStatusThread.start();
    }

    /**
     * 登陆界面状态检测
     */
    public class StateCheckTask implements Runnable {

        /**
         * Endpoint and query string passed to HttpUtil.getUrlContent.
         */
        private String url;
        private String params;

        /**
         * 设置参数
         *
         * @param url
         * @param params
         */
        public StateCheckTask(String url, String params) {

            this.url = url;
            this.params = params;
        }

        @Override
        public void run() {

            Message msg = new Message();// 创建Message对象
            msg.what = 291;
            new HttpUtil();
            // The response text is carried in msg.obj only to be read back into content below.
            msg.obj = HttpUtil.getUrlContent(url, params);// 调用HttpUtil里的getUrlContent()方法把访问url返回字符串赋值于msg.obj

            String content = (String) msg.obj;

            // A blank response routes on without marking the check done.
            if (!ValidateUtils.isAnyBlank(content)) {
                try {
                    JSONObject jObj = new JSONObject(content);
                    // A missing "code" or "state" key throws JSONException, which routes on.
                    int code = Integer.valueOf(jObj.get("code").toString());

                    int state = Integer.valueOf(jObj.get("state").toString());

                    // code 为 0 表示请求成功
                    if (code == 0) {
                        // 标记服务器状态已检测
                        BaseActivity.userPrefs.setServerStateChecked(true);

                        if (state == 1) {
                            logoutAndExit();
                        } else {
                            routeByLoginState();
                        }
                    } else {
                        routeByLoginState();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    routeByLoginState();
                }
            } else {
                routeByLoginState();
            }
        }
    }

}
