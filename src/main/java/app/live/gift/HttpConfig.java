/*
 * Holds a cookie store per instance plus static request settings; each construction rebuilds the
 * shared default headers with a PagingRows header of 30. baseUrl stays empty until assigned.
 */
package app.live.gift;

import android.content.Context;

import org.apache.http.Header;
import org.apache.http.client.CookieStore;
import org.apache.http.message.BasicHeader;

public class HttpConfig {

	public static String baseUrl = "";
	private static int pagingRows = 30;
	private static Header[] defaultHeaders;
	private CookieStore cookieStore = null;

	Context context;

	public HttpConfig(Context context) {
		super();
		this.context = context;
		defaultHeaders = new Header[]{
				new BasicHeader("PagingRows", String.valueOf(pagingRows)),
		};
	}

	public CookieStore getCookieStore() {
		return cookieStore;
	}

	public void setCookieStore(CookieStore cookieStore) {
		this.cookieStore = cookieStore;
	}
}
