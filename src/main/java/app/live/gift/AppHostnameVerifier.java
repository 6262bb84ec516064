/*
 * Checks hostnames for HTTPS connections by handing each hostname and session to the platform's
 * default HttpsURLConnection verifier and returning its verdict unchanged.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.base.MyApplication;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class AppHostnameVerifier implements HostnameVerifier {
    final MyApplication application;

    public AppHostnameVerifier(MyApplication application) {
        this.application = application;
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {

        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
