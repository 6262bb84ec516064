/*
 * Receives the result of a third-party login on the security activity and turns a successful one
 * into a bind request, using the activity's bind type. Cancel and error do nothing.
 */
package app.live.gift;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.torrizo.shop.live.activity.setting.SecurityActivity;

import java.util.Map;

public class ShareLoginListener implements AuthHelper.AuthCallback
{
	final SecurityActivity          activity;

	public ShareLoginListener(SecurityActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onSuccess(SHARE_MEDIA platform, Map<String, String> info)
	{
		if (info != null)
		{
			// QQ and WeChat supply the id under openid, and Sina under uid. Each sends an empty
			// fourth argument and the access token last. Other platforms and a null info map send
			// nothing.
			if (platform != null && platform.equals(SHARE_MEDIA.QQ))
			{
				SecurityActivity.requestBind(this.activity, SecurityActivity.getBindType(this.activity), info.get("openid"), "", info.get("access_token"));
			}
			else if (platform != null && platform.equals(SHARE_MEDIA.WEIXIN))
			{
				SecurityActivity.requestBind(this.activity, SecurityActivity.getBindType(this.activity), info.get("openid"), "", info.get("access_token"));
			}
			else if (platform != null && platform.equals(SHARE_MEDIA.SINA))
			{
				SecurityActivity.requestBind(this.activity, SecurityActivity.getBindType(this.activity), info.get("uid"), "", info.get("access_token"));
			}
		}
	}

	@Override
	public void onCancel()
	{

	}

	@Override
	public void onError()
	{

	}
}
