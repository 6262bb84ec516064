/*
 * Chrome client for the certification web view. It copies each page load progress value into the
 * activity's static progress bar. Every file chooser request from the page goes to
 * gotoSetPersonIcon, along with the upload callback, so the chosen image can be returned to the
 * page.
 */
package app.live.gift;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.torrizo.shop.live.activity.setting.CertificationActivity;

public class CertificationChromeClient extends WebChromeClient
{
	final CertificationActivity       activity;

	public CertificationChromeClient(CertificationActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress)
	{
		super.onProgressChanged(view, newProgress);

		CertificationActivity.progressBar.setProgress(newProgress);
	}

	public void openFileChooser(ValueCallback<Uri> uploadMsg)
	{
		this.activity.gotoSetPersonIcon(uploadMsg);
	}

	/**
	 * The acceptType and capture arguments are ignored, so every overload opens the same picker.
	 */
	public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType)
	{
		this.activity.gotoSetPersonIcon(uploadMsg);
	}

	public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture)
	{
		this.activity.gotoSetPersonIcon(uploadMsg);
	}
}
