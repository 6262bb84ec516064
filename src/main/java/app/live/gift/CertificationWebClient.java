/*
 * Drives the certification web view. Every URL loads inside the view, and the activity's content
 * layout is hidden whenever a page other than the main one starts. When a page on the attestation
 * site finishes loading, the user id and token are handed to the page's init JavaScript function.
 */
package app.live.gift;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torrizo.shop.live.activity.setting.CertificationActivity;
import com.torrizo.shop.live.http.HttpUtil;

public class CertificationWebClient extends WebViewClient
{
	final CertificationActivity    activity;

	public CertificationWebClient(CertificationActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		// Returning false lets the WebView load every URL itself rather than handing it off.
		return false;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon)
	{
		super.onPageStarted(view, url, favicon);

		// Exact string match: a main URL with any extra query or fragment takes the else branch.
		if (HttpUtil.attestationMainUrl.equals(url))
		{
			CertificationActivity.onMainPageLoaded(this.activity);
		}
		else
		{
			this.activity.contentLayout.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onPageFinished(WebView view, String url)
	{
		super.onPageFinished(view, url);

		CertificationActivity.progressBar.setVisibility(View.GONE);

		if (isAttestationSite(url))
		{
			// Runs only after the load finishes, so the page's own script has defined init by
			// then.
			CertificationActivity.getWebView(this.activity).loadUrl("javascript:init('" + CertificationActivity.getUserId(this.activity) + "'" + ",'" + CertificationActivity.getUserToken(this.activity) + "')");
		}
	}

	private static boolean isAttestationSite(String url)
	{
		if (url == null || HttpUtil.attestationMainUrl == null)
		{
			return false;
		}

		Uri base = Uri.parse(HttpUtil.attestationMainUrl);
		Uri page = Uri.parse(url);

		return base.getScheme() != null && base.getScheme().equalsIgnoreCase(page.getScheme())
		       && base.getHost() != null && base.getHost().equalsIgnoreCase(page.getHost())
		       && base.getPort() == page.getPort();
	}
}
