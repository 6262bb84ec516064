/*
 * Holds the process-wide state that screens read and write through static fields: the signed-in
 * user and id, the main socket state, the protocol prototype tables, preferences and bitmaps
 * passed between screens. onCreate runs once per process, before any screen. It starts the two
 * socket task queues, installs the crash handler, opens preferences, sets up images, the share and
 * sign-in SDKs and push, and finally starts the polling service. Instance methods wrap the image
 * cache, manifest meta-data and the push alias. getInstance hands the application object to code
 * that has no Context.
 */
package com.torrizo.shop.live.activity.base;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.torrizo.ark.base.BaseApp;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.dto.UserDTO;
import com.torrizo.shop.live.server.PushServiceOne;
import com.umeng.message.PushAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.live.gift.AbstractEncodablePacket;
import app.live.gift.BasePacket;
import app.live.gift.CrashHandler;
import app.live.gift.TaskManager;
import com.torrizo.shop.live.net.chatsocket.ChatTaskManager;
import app.live.gift.CustomNotificationClickHandler;
import app.live.gift.GiftImageCache;
import app.live.gift.ImageLoaderHelper;
import app.live.gift.PrefsStore;
import app.live.gift.PushMessageHandler;
import app.live.gift.ScreenUtils;
import app.live.gift.PushRegisterCallback;
import app.live.gift.RoomDetailResponse;
import app.live.gift.TrackCallback;

/**
 * The application: app-wide state shared by every screen (the signed-in user, the socket state,
 * the protocol tables, bitmaps handed between screens) and the start-up of the SDKs.
 */
public class MyApplication extends BaseApp {

    /** Name of the preferences file every PrefsStore of the app opens. */
    public static final String PREFS_NAME = "YMSHOPLIVE_INFO";

    /** Placeholder keys of the share and sign-in platforms. */
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";
    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    private static final String WEIBO_APP_KEY = "YOUR_WEIBO_APP_KEY";

    /** Umeng push alias type under which the user id is registered. */
    private static final String ALIAS_TYPE = "YMSHOPLIVE";

    /** Disk cache folder of the image loader, under external storage like AppConstants' dirs. */
    private static final String IMAGE_CACHE_DIR = "ymShopLive/imageCache";

    /**
     * Set in onCreate; getInstance returns null before that.
     */
    private static MyApplication instance;

    /**
     * Protocol classes collected by the registries (ShopProtocols, PrimaryRegistry, ...);
     * ProtocolRegistry.registerAll turns them into reqMap and resMap.
     */
    public static Set<Class<?>> set = new HashSet<Class<?>>();
    /** Prototype request and response per message id; ProtocolRegistry creates them on first use. */
    public static Map<Integer, AbstractEncodablePacket> reqMap;
    public static Map<Integer, BasePacket> resMap;

    /**
     * Main socket state: null before the first connect, "CONNECT_ZC" connected, "CONNECT_LG"
     * logged in, "CONNECT_YC" lost. TaskManager sends only in ZC or LG.
     */
    public static String netWorkState;

    /** The signed-in user, or null when signed out. */
    public static UserDTO userDTO;
    /** The room being entered or hosted. */
    public static RoomDetailResponse livIngUserDTO;
    /**
     * Mirrors the signed-in user's id; login screens set it through setUserID along with
     * userPrefs.
     */
    public static long userID;
    /**
     * Created in onCreate over PREFS_NAME and also returned by getSharePreferenceUtil.
     */
    public static PrefsStore util;

    /** Set while a stored login is replayed at start; cleared once the IM signature arrives. */
    public static boolean isAutoLogin;
    /** Whether the user has a saved delivery address. */
    public static boolean hasAddress;
    /** Start time of this process, appended to gift icon urls so each run loads them afresh. */
    public static long requestTimeStamp;

    /** Bitmaps handed between screens: avatar, anchor background, live cover, new candidate. */
    public static Bitmap userBitmap;
    public static Bitmap zbBitmap;
    public static Bitmap zbfmBitmap;
    public static Bitmap addChooseBitmap;
    /** Default images decoded once per resource id. */
    public static Map<Integer, Bitmap> defaultResourceMap = new HashMap<Integer, Bitmap>();

    /**
     * Share and sign-in SDK handles, created once in onCreate and reused by every screen.
     */
    public static UMShareAPI mShareAPI;
    public static IWeiboShareAPI mWeiboShareAPI;
    public static Tencent mTencent;
    /** WeChat API, used for WeChat Pay and sharing. */
    public static IWXAPI api;

    /** The picked photo before cropping, and the cropped one while it uploads. */
    private Bitmap cutBefore;
    private Bitmap sureAfter;

    /**
     * Reached only through cacheImage and removeCacheImage.
     */
    private GiftImageCache imageCache;

    @Override
    public void onCreate() {
        super.onCreate();
        // The request and response queues of both sockets are served from here for the process.
        TaskManager.getInstance().start();
        // Both queues are running before any screen can add a request.
        ChatTaskManager.getInstance().start();
        // Assigned before the rest of start-up, so getInstance is already non-null for anything
        // started further down.
        instance = this;
        // Crashes are written to storage, then passed to the handler installed before.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(Thread.getDefaultUncaughtExceptionHandler()));

        util = new PrefsStore(this, PREFS_NAME);
        // The IM session does not outlive the process, so screens sign in to it again.
        util.setTencentLogin(false);
        // Taken once, so every gift icon url of this run carries the same value and only differs
        // from the previous run's.
        requestTimeStamp = System.currentTimeMillis();
        // The screen's sides, which dialogs and windows are sized from.
        ScreenUtils.init(this);

        imageCache = new GiftImageCache(this);
        // The loader is set up here, before any screen can ask for an image.
        ImageLoaderHelper.initImageLoader(this, IMAGE_CACHE_DIR, R.drawable.default_phone_icon);

        mShareAPI = UMShareAPI.get(this);
        api = WXAPIFactory.createWXAPI(this, WX_APP_ID);
        mTencent = Tencent.createInstance(QQ_APP_ID, this);
        mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this, WEIBO_APP_KEY);

        // The handlers take over incoming push messages and notification taps; register asks for
        // this device's push registration and reports the outcome to PushRegisterCallback.
        PushAgent pushAgent = PushAgent.getInstance(this);
        pushAgent.setMessageHandler(new PushMessageHandler(this));
        pushAgent.setNotificationClickHandler(new CustomNotificationClickHandler(this));
        pushAgent.register(new PushRegisterCallback(this));

        // First start of the notice polling service; PushServiceTwo keeps it running afterwards.
        startService(new Intent(this, PushServiceOne.class));
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static long getUserID() {
        return userID;
    }

    public static void setUserID(long userId) {
        userID = userId;
    }

    /**
     * Drops the bitmaps kept for the signed-in user. They are not recycled, since a screen may
     * still be drawing them while the logout finishes.
     */
    public static void clearBitmap() {
        // Only the four screen-passing bitmaps are dropped; defaultResourceMap and the crop
        // bitmaps are kept.
        userBitmap = null;
        zbBitmap = null;
        zbfmBitmap = null;
        addChooseBitmap = null;
    }

    /**
     * Same object as the static util field.
     */
    public PrefsStore getSharePreferenceUtil() {
        return util;
    }

    /**
     * Nothing in this class fills or clears the crop bitmaps; they are only set and read through
     * these accessors.
     */
    public Bitmap getCutBefore() {
        return cutBefore;
    }

    public void setCutBefore(Bitmap cutBefore) {
        this.cutBefore = cutBefore;
    }

    public Bitmap getSureAfter() {
        return sureAfter;
    }

    public void setSureAfter(Bitmap sureAfter) {
        this.sureAfter = sureAfter;
    }

    /**
     * Both cache calls pass straight to the GiftImageCache built in onCreate, so they must not run
     * before it exists.
     */
    public void cacheImage(String key, Bitmap bitmap) {
        imageCache.putBitmap(key, bitmap);
    }

    public void removeCacheImage(String key) {
        imageCache.removeBitmap(key);
    }

    /**
     * The string meta-data under key in the manifest's application element, or def when absent.
     */
    public String getMetaDataStringApplication(String key, String def) {
        try {
            // The meta-data Bundle is null when the application element declares none, hence the
            // null check before getString.
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            String value = info.metaData == null ? null : info.metaData.getString(key);
            if (value != null) {
                return value;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup is of this app's own package; on failure the trace is printed and def is
            // returned.
            e.printStackTrace();
        }
        return def;
    }

    /**
     * Registers the user id as this device's push alias, replacing the previous one.
     */
    public void setAlias(String alias) {
        // Uses the same ALIAS_TYPE as removeAlias, so an alias set here is the one removeAlias
        // deletes; the outcome goes to TrackCallback.
        PushAgent.getInstance(this).setAlias(alias, ALIAS_TYPE, new TrackCallback(this));
    }

    public void removeAlias(String alias) {
        // Pass the same value that was given to setAlias.
        PushAgent.getInstance(this).deleteAlias(alias, ALIAS_TYPE, new TrackCallback(this));
    }
}
