/*
 * Builds the shared link and the share text, and checks that the app for a share platform is
 * installed, showing a toast when it is not.
 */
package app.live.gift;

import android.app.Activity;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.torrizo.ark.base.BaseApp;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.helper.ShareConfigManager;
import com.torrizo.shop.live.helper.ShareContent;
import com.torrizo.shop.live.http.HttpUtil;

public class ShareHelper {
	public static  String buildShareUrl(boolean fromSearch, String userId, String gameId, String roomId){
		// In the search form, three query parameters are appended to the search base URL, so ids
		// 7, 3 and 9 give goodsId=7&id=3&roomId=9. Otherwise the user id is appended directly to
		// the user-live base. Values are concatenated as given.
		if(fromSearch){
			return  HttpUtil.BASE_SEARCHLIVE_URL+"goodsId="+userId+"&id="+gameId+"&roomId="+roomId;
		}else {
			return HttpUtil.BASE_USER_LIVE_URL + userId;
		}
	}
	//组装分享内容
	public static String buildShareContent(ShareContent content, String contentRes){
		// Returns the empty string when either the content or the argument is missing. An empty
		// template falls back to the default content. A template without %s is returned as is;
		// otherwise %s is replaced with contentRes.
		if (content!=null && !TextUtils.isEmpty(contentRes)){
			String temp=content.getContent();
			if (!TextUtils.isEmpty(temp)){
				if (temp.contains("%s")){
					return String.format(content.getContent(),contentRes);
				}else {
					return temp;
				}
			}else {
				return ShareConfigManager.defaultContent;
			}
		}else {
			return  "";
		}
	}

	public static boolean checkInstalled(Activity activity, SHARE_MEDIA platform){

		// Returns false only for an uninstalled QQ/QZONE, WEIXIN/WEIXIN_CIRCLE or SINA platform. A
		// null platform, an installed app or any other uninstalled platform returns true.
		if (platform!=null && !MyApplication.mShareAPI.isInstall(activity, platform)){
			if (platform.equals(SHARE_MEDIA.QQ) || platform.equals(SHARE_MEDIA.QZONE)){
				ToastUtil.showToast(activity,BaseApp.gContext.getString(R.string.qq_uninstall_tips));
				return false;
			}else if (platform.equals(SHARE_MEDIA.WEIXIN) || platform.equals(SHARE_MEDIA.WEIXIN_CIRCLE)){
				ToastUtil.showToast(activity,BaseApp.gContext.getString(R.string.wechat_uninstall_tips));
				return false;
			}else if (platform.equals(SHARE_MEDIA.SINA)){
				ToastUtil.showToast(activity,BaseApp.gContext.getString(R.string.sina_uninstall_tips));
				return false;
			}
		}
		return true;
	}
}
