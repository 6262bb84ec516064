/*
 * Classifies the active connection as "unknown", "wifi", "2G", "3G" or "4G".
 */
package app.live.gift;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetworkUtils2 {
    public static boolean isNetworkAvailable(Context context) {
        // "unknown".endsWith(name) holds only when the name is a suffix of "unknown". Among the
        // labels returned, only "unknown" itself qualifies, so this is false only when there is no
        // active network.
        return !"unknown".endsWith(NetworkUtils2.getNetworkName(context));
    }

    public static String getNetworkName(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo == null) {
            return "unknown";
        }
        int nType = activeNetworkInfo.getType();
        if (nType == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        // Any active non-Wi-Fi connection is labelled from the telephony network type, whatever
        // kind of connection it actually is.
        TelephonyManager mTelephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int subType = mTelephony.getNetworkType();
        switch (subType) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            // Every subtype not listed above, including unknown ones, is reported as 3G; only LTE
            // counts as 4G.
            default:
                return "3G";
        }
    }
}
