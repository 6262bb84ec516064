/*
 * Classifies the active connection as "wifi", "2G", "3G", "4G" or "unknown" through the app-wide
 * context, and counts anything but "unknown" as available.
 */
package app.live.gift;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.torrizo.ark.base.BaseApp;

/**
 * 网络工具类
 */
public class NetworkUtils {

    public static boolean isNetworkAvailable(){
        // Of the values getNetworkType2 returns, only "unknown" is a suffix of "unknown", so this
        // is true whenever some network is active.
        return !"unknown".endsWith(NetworkUtils.getNetworkType2()) ;
    }

    /**
     * 是走wifi还是其他流量
     */
    public static String getNetworkType2() {
        String type = "unknown";
        ConnectivityManager connMgr = (ConnectivityManager) BaseApp.gContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo == null) {
            return type;
        }
        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        // Any active network other than Wi-Fi is classified by the telephony network type, even
        // when it is not cellular.
        TelephonyManager mTelephony = (TelephonyManager) BaseApp.gContext.getSystemService(Context.TELEPHONY_SERVICE);
        //当前网络类型
        int nNetType = mTelephony.getNetworkType();
        switch (nNetType) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                type = "2G";
                break;
            case TelephonyManager.NETWORK_TYPE_UMTS:
                type = "3G";
                break;
            case TelephonyManager.NETWORK_TYPE_LTE:
                type = "4G";
                break;

            // Any telephony type not listed above is reported as "3G".
            default:
                type = "3G";
                break;
        }
        return type;
    }
}
