package app.live.gift;

import android.text.TextUtils;

/**
 * 获取特定后缀的Url
 */
public class ImageUrlHelper {

	/**
	 *
	 * @param url 原地址
	 * @return  isReleaseHost时返回加.a后缀的地址，否则返回原地址；空地址返回空串
	 */
	public static String suffixName(String url) {
		String suffUrl="";
		if(!TextUtils.isEmpty(url)){
			suffUrl=url;

			if(url.contains(".")){

				if(DeviceUtils.isReleaseHost()){
					// Inserts ".a" before the last dot. For example, "img.x.jpg" becomes
					// "img.x.a.jpg".
					int dot1=url.lastIndexOf(".");
					suffUrl=url.substring(0,dot1)+".a"+url.substring(dot1);	//返回0.a.jpg后缀形式
				}

			}
		}
		return suffUrl;
	}

}
