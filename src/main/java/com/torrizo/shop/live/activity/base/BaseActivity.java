/*
 * Shared base of the app's screens, which wires several flows through helper classes that reach
 * back in through the static accessors at the end. Won orders arrive through orderEventHandler,
 * registered only between onResume and onPause, and land in orderQueue. sendWindowMessage asks
 * queueHandler to show the next one, showSuccessData shows it, and dismissSuccessAndRefresh closes
 * it and schedules ActivityRefreshTask to move on. IM sign-in runs from onCreate through
 * requestUserSign, UsersigCallback and loginHelper, and ends in loginSucc or loginFail, then
 * setLoginState and onLoginStateChanged. workHandler and userPrefs are static, so every screen
 * shares them.
 */
package com.torrizo.shop.live.activity.base;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.wode.WoDeAddressActivity;
import com.torrizo.shop.live.http.HttpUtil;
import com.torrizo.shop.live.server.NoticeBroadcast;
import com.torrizo.shop.live.tencent.avcontroller.QavsdkControl;
import com.torrizo.shop.live.tencent.presenter.LoginHelper;
import com.torrizo.shop.live.tencent.presenter.viewinface.LoginView;
import com.torrizo.shop.live.view.dialog.AppLoadDialog;
import com.torrizo.shop.live.view.dialog.LivingSecretDialog;
import com.torrizo.shop.live.view.window.SuccessWindow;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import app.live.gift.AccountInfoResponse;
import app.live.gift.ActivityEventHandler;
import app.live.gift.ActivityRefreshTask;
import app.live.gift.ActivityUpdateTask;
import app.live.gift.AppConstants;
import app.live.gift.AvatarUploadCallback;
import app.live.gift.BaseResCallback;
import app.live.gift.ConfirmClickListener;
import app.live.gift.DialogClickListener;
import app.live.gift.DismissDialogTask;
import app.live.gift.DisplayOptions;
import app.live.gift.EventBus;
import app.live.gift.GoodsPrizeCallback;
import app.live.gift.GsonUtils;
import app.live.gift.ImageLoader;
import app.live.gift.IntentNavigator;
import app.live.gift.LivingRoomEventHandler;
import app.live.gift.Logger;
import app.live.gift.Md5Util;
import app.live.gift.MessageSender;
import app.live.gift.PrefsStore;
import app.live.gift.PrivacySettingResponse;
import app.live.gift.QueueHandler;
import app.live.gift.SwitchStates;
import app.live.gift.TextCodeUtils;
import app.live.gift.ToastUtil;
import app.live.gift.UsersigCallback;

/**
 * Base of the app's screens. It holds the shared preferences, the title bar views, the IM
 * sign-in (through LoginHelper, reported back as {@link #onLoginStateChanged(boolean)}), and the
 * prize queue: won orders pushed by the server (11101) are shown one at a time in a
 * SuccessWindow, and taking a prize goes on to the gold exchange, the card choice or the address
 * screen. The foreground screen also answers a live-room privacy word (13215).
 * <p>
 * Subclasses set their own content view in onCreate and call {@link #initViews()} and
 * {@link #initData()} themselves.
 */
public abstract class BaseActivity extends FragmentActivity implements LoginView {

    /**
     * Request tag of the gold and address calls made by submitOrder and loadBlackOrder.
     */
    private static final String TAG = "BaseActivity";

    /** Tag of the IM signature request, so a new login can cancel a pending one. */
    public static final String userSignRequestTag = "requestUserSign";

    /** Message that shows the next queued order. */
    private static final int MSG_SHOW_ORDER = 666;

    /** The app's preferences. */
    public static PrefsStore userPrefs = MyApplication.getInstance().getSharePreferenceUtil();

    /** One background thread shared by all screens for network and socket work. */
    protected static Handler workHandler;

    /** The same preferences under the names some subclasses use. */
    protected PrefsStore userConfig = userPrefs;
    /**
     * userInfo and appHelper hold the same object as userPrefs, so a setting changed through any
     * of these names is seen through all of them.
     */
    protected PrefsStore userInfo = userPrefs;
    protected PrefsStore appHelper = userPrefs;

    /** Title bar views; subclasses look them up in initViews. */
    public TextView titleCenter;
    public TextView titleLeft;
    public TextView titleRight;
    public LinearLayout rightLayout;

    /**
     * Image loader and display options of the screen, set by subclasses; imProxy, imCallback and
     * headOptions are the names some subclasses use for them.
     */
    public ImageLoader imageLoader;
    public ImageLoader imProxy;
    public DisplayOptions displayOptions;
    public DisplayOptions imCallback;
    public DisplayOptions headOptions;

    /**
     * Null until submitOrder first needs it, then reused for every later submit on this screen.
     */
    public AppLoadDialog loadingDialog;
    /**
     * Null until showSuccessData shows the first order; after that the one window serves every
     * order of this screen.
     */
    public SuccessWindow successWindow;
    /**
     * Created anew in every onCreate, with this screen as both the context and the LoginView that
     * receives the results.
     */
    public LoginHelper loginHelper;

    /**
     * Each dialog field keeps the last dialog built, so a newer one can close an older one that is
     * still showing.
     */
    private Dialog messageDialog;
    private Dialog continueLivingDialog;
    /**
     * Only filled through setLivingSecretDialog; nothing in this class creates it.
     */
    private LivingSecretDialog livingSecretDialog;

    /**
     * Plain LinkedList with no locking; orders leave it in the order they were added.
     */
    private final Queue<AccountInfoResponse> orderQueue = new LinkedList<AccountInfoResponse>();
    /**
     * One per screen; onDestroy removes the messages still pending on it.
     */
    private final Handler queueHandler = new QueueHandler(this);
    /**
     * Built with the screen and kept for its whole life, so the same instance is registered in
     * onResume and unregistered in onPause.
     */
    private final ActivityEventHandler orderEventHandler = new ActivityEventHandler(this);
    private final LivingRoomEventHandler livingRoomEventHandler = new LivingRoomEventHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first screen created starts the shared work thread; later screens find workHandler
        // set and reuse it.
        if (workHandler == null) {
            HandlerThread workThread = new HandlerThread("work");
            workThread.start();
            workHandler = new Handler(workThread.getLooper());
        }
        loginHelper = new LoginHelper(this, this);
        // A signed-in user whose IM session is gone (e.g. after the process restarted) signs in
        // to IM again. The start and login screens run the sign-in themselves.
        if (needsImLogin() && MyApplication.userDTO != null && !userPrefs.isTencentLogin()) {
            requestUserSign(MyApplication.userDTO.getTxcloudAccname());
        }
    }

    /**
     * Only the screen in front reacts to won orders and privacy-word replies.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Each registration is undone in onPause, so a screen never stays registered while another
        // is in front.
        EventBus.getDefault().register(orderEventHandler);
        EventBus.getDefault().register(livingRoomEventHandler);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While paused, this screen's handlers receive no won orders and no privacy-word replies.
        EventBus.getDefault().unregister(orderEventHandler);
        EventBus.getDefault().unregister(livingRoomEventHandler);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the pending show-order messages keeps an order window from being opened for a
        // screen that is gone.
        queueHandler.removeCallbacksAndMessages(null);
        // A popup still showing when its screen is destroyed would leak its window, so it is
        // closed here.
        if (successWindow != null && successWindow.isShowing()) {
            successWindow.dismiss();
        }
    }

    /**
     * An order finished on the address screen (or the card screen, which answers with the same
     * code) moves the queue on.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, so any screen started from here that finishes with
        // WoDeAddressActivity.resultCode moves the queue on, whatever the request code.
        if (resultCode == WoDeAddressActivity.resultCode) {
            onAddressResult();
        }
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    /**
     * Screens that show the user's profile redraw it here (TabMeActivity does on resume).
     */
    protected void refreshUserInfo() {
    }

    /**
     * Whether this screen signs in to IM on creation when the user is signed in but IM is not.
     */
    public boolean needsImLogin() {
        // A subclass returns false to keep onCreate from starting the sign-in.
        return true;
    }

    public void startActivityOf(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startActivityWithBundle(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    //------------------------ IM sign-in -------------------------------------------------------------

    /**
     * Fetches the IM signature for the user's Tencent cloud account; UsersigCallback then signs in
     * through loginHelper, or reports failure through setLoginState.
     */
    public void requestUserSign(String identifier) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("identifier", identifier);
        // UsersigCallback gets the identifier as well, so the sign-in it starts uses the same
        // account the signature was fetched for.
        HttpUtil.postSigned(userSignRequestTag, HttpUtil.usersigUrl, params, new UsersigCallback(this, identifier));
    }

    /**
     * Ends the IM sign-in on the main thread: closes the loading dialog and calls
     * onLoginStateChanged.
     */
    public static void setLoginState(BaseActivity activity, boolean succ) {
        MyApplication.runAsync(new DismissDialogTask(activity, succ));
    }

    @Override
    public void loginSucc() {
        // The flag is stored before the result is posted, so a later screen's onCreate sees the IM
        // session and skips a second sign-in.
        userPrefs.setTencentLogin(true);
        setLoginState(this, true);
    }

    @Override
    public void loginFail() {
        // With the flag cleared, the next screen created tries the sign-in again.
        userPrefs.setTencentLogin(false);
        setLoginState(this, false);
    }

    @Override
    public void loginOut() {
        // Unlike loginFail, no result is posted, so SwitchStates and the AV context are left as
        // they are.
        userPrefs.setTencentLogin(false);
        Logger.infoFrom("Live_Video_Prefix::", "tencent logout");
    }

    /**
     * Result of the IM sign-in. Without IM the live rooms are off and the AV context is stopped;
     * the start and login screens add their own navigation.
     */
    public void onLoginStateChanged(boolean succ) {
        Logger.infoFormatFrom("Live_Video_Prefix::", "tencent login callback:%b", succ);
        // Written on every result, so a later successful sign-in turns the live rooms back on.
        SwitchStates.enabled = succ;
        if (!succ) {
            QavsdkControl.getInstance().stopContext();
        }
    }

    /**
     * Signs out locally (IM, push alias, stored login, cached user) and opens the login screen.
     */
    public void logout() {
        // loginHelper is set in onCreate, so this check matters only for a call made before that.
        if (loginHelper != null) {
            loginHelper.imLogout();
        }
        NoticeBroadcast.cancelAllNotifications(this);
        // The stored login is cleared before the login screen opens, so that screen starts signed
        // out.
        userPrefs.logout();
        MyApplication.userDTO = null;
        MyApplication.clearBitmap();
        IntentNavigator.startLogin(this);
        finish();
    }

    /**
     * Shows msg in a dialog whose buttons both sign the user out.
     */
    public void showMessageDialog(String msg) {
        // Only one message dialog is kept: an older one still showing is closed before the field
        // points at the new one.
        if (messageDialog != null && messageDialog.isShowing()) {
            messageDialog.dismiss();
        }
        messageDialog = ToastUtil.buildDialog(false, false, this, msg, new DialogClickListener(this)).create();
        messageDialog.show();
    }

    //------------------------ live rooms ------------------------------------------------------------

    /**
     * The last live of the user ended abnormally (13702): offers to go on with it as host, or
     * else to drop it.
     */
    public void showContinueLivingDialog(PrivacySettingResponse response) {
        // Same single-dialog rule as showMessageDialog.
        if (continueLivingDialog != null && continueLivingDialog.isShowing()) {
            continueLivingDialog.dismiss();
        }
        continueLivingDialog = ToastUtil.buildConfirmDialog(false, false, this, getString(R.string.continue_living_tips),
                new ConfirmClickListener(this, response)).create();
        continueLivingDialog.show();
    }

    /**
     * Sends 13102 with the given text and number; with ("", 600) it drops the unfinished live.
     */
    public void sendCodeRequest(String code, int value) {
        // Only forwards to MessageSender; nothing here waits for a reply.
        MessageSender.getInstance().sendTextIntCommand(code, value);
    }

    /**
     * Looks in text (the clipboard) for a shared live-room privacy word and asks the server for
     * its room (13215); the reply opens the room dialog through LivingRoomEventHandler.
     */
    public void loginImIfNeeded(String text) {
        // Text without a token sends nothing, and the token is extracted only after
        // containsMbangToken has matched.
        if (TextCodeUtils.containsMbangToken(text)) {
            MessageSender.getInstance().sendPrivacyWord(TextCodeUtils.extractMbangToken(text));
        }
    }

    //------------------------ won orders --------------------------------------------------------------

    public void enqueueOrder(AccountInfoResponse order) {
        // The order always joins the queue, but display is started only when no window is up;
        // otherwise it waits until dismissSuccessAndRefresh moves the queue on.
        orderQueue.offer(order);
        if (successWindow == null || !successWindow.isShowing()) {
            MyApplication.runAsync(new ActivityUpdateTask(this));
        }
    }

    public void enqueueOrders(List<AccountInfoResponse> orders) {
        // An empty list still schedules ActivityUpdateTask when no window is showing.
        orderQueue.addAll(orders);
        if (successWindow == null || !successWindow.isShowing()) {
            MyApplication.runAsync(new ActivityUpdateTask(this));
        }
    }

    public void clearOrderQueue() {
        // A window already showing stays open; only the waiting orders are dropped.
        orderQueue.clear();
    }

    /**
     * Asks QueueHandler to show the next queued order, if any.
     */
    public void sendWindowMessage() {
        // This only posts the message; the next order is shown later, when queueHandler handles
        // it.
        queueHandler.sendEmptyMessage(MSG_SHOW_ORDER);
    }

    /**
     * Shows one won order; the window's buttons report to handler.
     */
    public void showSuccessData(String orderId, String name, Handler handler) {
        if (successWindow == null) {
            // Built once over the content view and reused for every later order.
            successWindow = new SuccessWindow(this, getRootLayout(this));
        }
        // The new order's data is set before the window is shown, so it never opens with the
        // previous order's text.
        successWindow.showData(orderId, name, handler);
        successWindow.showSuccessWin();
    }

    /**
     * Closes the order window and shows the next order once it is gone.
     */
    public void dismissSuccessAndRefresh() {
        if (successWindow != null && successWindow.isShowing()) {
            successWindow.dismiss();
        }
        // The task is scheduled 300 ms later even when no window was showing, so the queue always
        // gets another turn.
        MyApplication.runAsyncDelay(new ActivityRefreshTask(this), 300);
    }

    /**
     * The address (or card) screen finished the current order.
     */
    protected void onAddressResult() {
        // An override that does not call this version leaves the current order window open and the
        // queue waiting.
        dismissSuccessAndRefresh();
    }

    /**
     * Takes a won order as gold (golGoodsPrizeUrl); GoodsPrizeCallback shows the result.
     */
    public static void submitOrder(BaseActivity activity, AccountInfoResponse order) {
        // Built on the first submit and reused by later ones; it is shown before the request goes
        // out.
        if (activity.loadingDialog == null) {
            activity.loadingDialog = new AppLoadDialog.Builder(activity).setTitleRes(R.string.loading_data).create();
        }
        activity.loadingDialog.show();
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("userId", String.valueOf(MyApplication.getUserID()));
        params.put("orderId", String.valueOf(order.getBalance()));
        params.put("goodsId", String.valueOf(order.getTime()));
        // With no cached user, the name is sent empty and the submit still goes out.
        params.put("userName", MyApplication.userDTO != null ? MyApplication.userDTO.getNickName() : "");
        HttpUtil.postSigned(TAG, HttpUtil.golGoodsPrizeUrl, params, new GoodsPrizeCallback(activity));
    }

    /**
     * A blacklisted user's order is closed with an empty address, then the queue moves on.
     */
    public static void loadBlackOrder(BaseActivity activity, String orderId) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("userId", String.valueOf(MyApplication.getUserID()));
        params.put("orderId", orderId);
        params.put("tel", "");
        params.put("realName", "");
        params.put("address", "");
        // BaseResCallback handles the reply, and the queue moves on at once without waiting for
        // it.
        HttpUtil.postSigned(TAG, HttpUtil.submitOrderAddressUrl, params, new BaseResCallback(activity));
        activity.dismissSuccessAndRefresh();
    }

    //------------------------ head image ------------------------------------------------------------

    /**
     * Uploads the saved head image: "userImg" sends headDir/&lt;userId&gt;.jpg as the avatar, any
     * other type sends headDir/&lt;userId&gt;zbbj.jpg as the background. Called on a worker thread.
     */
    public void uploadHeadImg(String type) {
        // userPrefs supplies both the id and the account's create time that go into the signature.
        String userId = String.valueOf(userPrefs.getUserId());
        String fileName = "userImg".equals(type) ? userId : userId + "zbbj";
        File file = new File(AppConstants.headDir, fileName + ".jpg");
        // The time is in seconds, not milliseconds: 12345678 ms becomes "12345".
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        String createTime = String.valueOf(userPrefs.getCreateTime());
        LinkedHashMap<String, String> request = new LinkedHashMap<String, String>();
        request.put("user_id", userId);
        request.put("time", time);
        request.put("create_time", createTime);
        request.put("type", type);
        // The digest covers the salt, userId, time, createTime and type joined with no separators
        // in that order, so any change to a value or to the order gives a different md5.
        request.put("md5", Md5Util.md5("YOUR_SIGN_SALT" + userId + time + createTime + type));
        // The LinkedHashMap keeps insertion order, so the JSON lists the fields as they were put;
        // AvatarUploadCallback gets the type along with the reply.
        HttpUtil.uploadImage(HttpUtil.uploadHeadImgUrl, file, GsonUtils.toJson(request), new AvatarUploadCallback(this, type));
    }

    //------------------------ accessors for the helper classes --------------------------------------

    /**
     * The content view, parent of the popups shown over this screen.
     */
    public static ViewGroup getRootLayout(BaseActivity activity) {
        // android.R.id.content is the frame that holds the layout set by setContentView.
        return (ViewGroup) activity.findViewById(android.R.id.content);
    }

    /**
     * These static accessors let the helper classes reach this screen's private fields. Each
     * returns the field itself, which is null until it has been created.
     */
    public static AppLoadDialog getLoadingDialog(BaseActivity activity) {
        return activity.loadingDialog;
    }

    public static Dialog getMessageDialog(BaseActivity activity) {
        return activity.messageDialog;
    }

    public static Dialog getContinueLivingDialog(BaseActivity activity) {
        return activity.continueLivingDialog;
    }

    public static LivingSecretDialog getLivingSecretDialog(BaseActivity activity) {
        return activity.livingSecretDialog;
    }

    /**
     * Replaces the stored dialog without closing the one it held before.
     */
    public static void setLivingSecretDialog(BaseActivity activity, LivingSecretDialog dialog) {
        activity.livingSecretDialog = dialog;
    }

    public static Queue<AccountInfoResponse> getOrderQueue(BaseActivity activity) {
        // The live queue is returned, not a copy, so a helper that polls it changes which order
        // this screen shows next.
        return activity.orderQueue;
    }
}
