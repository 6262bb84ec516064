/*
 * Collects app and device details for reporting and screen setup. buildInfoJson gathers the
 * version name, model, network type, carrier, screen sides, OS release, MAC address and device id
 * into one JSON string. Several of these methods read the global BaseApp.gContext, which must be
 * set before they are called. Other methods stand alone: screen cut sizes stored into PrefsStore,
 * the EXIF rotation of a picture, the debuggable flag, whether a camera can be opened, and which
 * socket host is active.
 */
package app.live.gift;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.ExifInterface;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.torrizo.shop.live.http.HttpUtil;
import com.torrizo.ark.base.BaseApp;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备信息相关的工具方法
 */
public class DeviceUtils {

    public static Boolean debugEnabled = false;

    /**
     * 获取Manifest.xml中的版本号
     */
    public static String getVersionCode(Context context) {
        // Returned as text, so version code 12 becomes "12". The result is null if the package
        // lookup throws.
        String _VersionCode = null;
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            _VersionCode = packageInfo.versionCode + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return _VersionCode;
    }

    /**
     * 获取Manifest.xml中的版本名称
     */
    public static String getVersionName() {
        // Uses the same lookup as getVersionCode but through the global context, and returns the
        // version name, or null on failure.
        String packageName = null;
        PackageManager packageManager = BaseApp.gContext.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(BaseApp.gContext.getPackageName(), 0);
            packageName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageName;
    }

    /**
     * 设备信息，以JSON字符串返回
     */
    public static String buildInfoJson(String wechat) {
        JSONObject json = new JSONObject();
        // A JSONException stops at the failing key. Keys put before it stay, and the partial
        // object is still returned.
        try {
            json.put("channel_id", AppConstants.channel);
            json.put("appversion", getVersionName());
            json.put("device", getDeviceModel());
            json.put("nm", NetworkUtils.getNetworkType2());
            json.put("mno", getCarrierName());
            // The short side always comes first, so the value is the same in portrait and
            // landscape; sides of 720 and 1280 give "720*1280".
            json.put("screen", ScreenUtils.screenShortSide + "*" + ScreenUtils.screenLongSide);
            // No separator is added, so release "9" becomes "Android9".
            json.put("os", "Android" + getOsVersion());
            json.put("mac", getMacAddress());
            json.put("deviceId", getDeviceId2());
            json.put("wechat", wechat);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * 获取设备型号
     */
    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * 获取操作系统版本号
     */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取mac地址
     */
    @SuppressLint("DefaultLocale")
    public static String getMacAddress() {
        // This default is kept when there is no Wi-Fi service or connection info, when the
        // reported address is empty, or when a lookup throws.
        String mac = "000000000000";
        try {
            WifiManager wm = (WifiManager) BaseApp.gContext
                    .getSystemService(Context.WIFI_SERVICE);
            WifiInfo m_wifiInfo = (wm == null) ? null : wm.getConnectionInfo();
            if (m_wifiInfo != null) {
                if (!TextUtils.isEmpty(m_wifiInfo.getMacAddress())) {
                    // Colons are removed and letters upper-cased, so "aa:bb:cc:dd:ee:ff" becomes
                    // "AABBCCDDEEFF".
                    mac = m_wifiInfo.getMacAddress().replace(":", "")
                            .toUpperCase();
                    Log.e("MAC", "mac地址:********" + mac);
                }
            } else {
                mac = "000000000000";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mac;
    }

    /**
     * 获取运营商
     */
    public static String getCarrierName() {

        // Returned unchanged when the code matches none of the listed ones, when the SIM is not
        // ready, or when any call throws.
        String ProvidersName = "未知";
        try {
            TelephonyManager mTelephonyManager = (TelephonyManager) BaseApp.gContext
                    .getSystemService(Context.TELEPHONY_SERVICE);
            String IMSI = mTelephonyManager.getSubscriberId();

            Log.v("tag", "getProvider.IMSI:" + IMSI);
            // Without a subscriber id, the SIM operator code is used, but only once the SIM
            // reports ready, and it must equal a listed code exactly. The subscriber id in the
            // else branch is matched on its leading five digits instead.
            if (IMSI == null) {
                if (TelephonyManager.SIM_STATE_READY == mTelephonyManager
                        .getSimState()) {
                    String operator = mTelephonyManager.getSimOperator();
                    Log.v("tag", "getProvider.operator:" + operator);
                    if (operator != null) {
                        if (operator.equals("46000")
                                || operator.equals("46002")
                                || operator.equals("46007")) {
                            ProvidersName = "中国移动";
                        } else if (operator.equals("46001")) {
                            ProvidersName = "中国联通";
                        } else if (operator.equals("46003")) {
                            ProvidersName = "中国电信";
                        }
                    }
                }
            } else {
                if (IMSI.startsWith("46000") || IMSI.startsWith("46002")
                        || IMSI.startsWith("46007")) {
                    ProvidersName = "中国移动";
                } else if (IMSI.startsWith("46001")) {
                    ProvidersName = "中国联通";
                } else if (IMSI.startsWith("46003")) {
                    ProvidersName = "中国电信";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ProvidersName;
    }

    /**
     * Returns null when the app may not read the device id, as without the phone-state permission
     * or on a recent Android version.
     */
    public static String getDeviceId2() {
        TelephonyManager telephonyManager = (TelephonyManager) BaseApp.gContext
                .getSystemService(Context.TELEPHONY_SERVICE);
        try {
            return telephonyManager.getDeviceId();
        } catch (SecurityException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 计算一些屏幕相关的参数
     */
    public static void initDisplayLayout(Activity context,
                                         PrefsStore prefsStore) {
        // Width and height are stored first, because the cut values below are derived from the
        // stored width.
        prefsStore.setPhoneWidth(context.getWindowManager().getDefaultDisplay()
                .getWidth());
        prefsStore.setPhoneHeight(context.getWindowManager()
                .getDefaultDisplay().getHeight());
        int cutLeft = 20;
        // For width 720, 720/240 = 3, which is above 2, so cutLeft is 40 and the cut width is 720
        // − 80 = 640. For width 480 the quotient is 2, so cutLeft stays 20 and the cut width is
        // 440.
        if (prefsStore.getPhoneWidth() / 240 > 2) {
            cutLeft = 40;
        }
        prefsStore.setCutLeft(cutLeft);
        prefsStore.setCutWidth(prefsStore.getPhoneWidth() - cutLeft * 2);

    }

    public static int getExifRotation(String picPath) {
        // Returns 0 for a blank path, an unreadable file, a missing orientation tag, or any
        // orientation other than the three rotations handled below.
        if (ValidateUtils.isAnyBlank(picPath)) return 0;
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(picPath);
        } catch (IOException e) {
            exif = null;
        }
        if (exif == null)
            return 0;
        int degree = 0;

        int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
        if (ori != -1) {
            switch (ori) {
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;

            }
        }
        return degree;
    }

    public static boolean isDebuggable(Context ctx) {
        boolean debuggable = false;

        PackageManager pm = ctx.getPackageManager();
        try {
            ApplicationInfo appinfo = pm.getApplicationInfo(ctx.getPackageName(), 0x80);
            if (appinfo != null) {
                // True only when the FLAG_DEBUGGABLE bit is set in the installed app's flags; a
                // failed lookup leaves false.
                debuggable = (0 != (appinfo.flags & ApplicationInfo.FLAG_DEBUGGABLE));
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.logException("Utils", e);
            e.printStackTrace();
        }
        return debuggable;
    }


    /**
     * 是否为正式服务器
     */
    public static boolean isReleaseHost() {

        // True only when the current socket host is the release value, compared with ==.
        if (HttpUtil.socketHost == HttpUtil.SocketHostParams.Release_Socket_Host) {
            return true;
        } else {
            return false;
        }

    }
    public static boolean hasCamera() {
        boolean result = true;
        Camera camera = null;
        try {
            // Opening the default camera is the test itself. On success the camera counts as
            // present and is released at once so others can open it; any exception reports false.
            camera = Camera.open();
        }
        catch (Exception e) {
            result = false;
        }
        if (result)
            camera.release();
        return result;
    }

    /**
     * True on Android 4.1 (API 16) and later, where View.setBackground is available.
     */
    public static boolean isJellyBeanOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

}
