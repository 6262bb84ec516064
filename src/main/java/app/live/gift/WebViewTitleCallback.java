/*
 * Passes each page title the web view reports to the web view activity's setTitleText.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.setting.WebViewActivity;

public class WebViewTitleCallback implements TitleCallback
{
	final WebViewActivity   activity;

	public WebViewTitleCallback(WebViewActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onTitleReceived(String title)
	{
		WebViewActivity.setTitleText(this.activity, title);
	}
}
