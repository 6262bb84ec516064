/*
 * Starts the start-ad flow: loadStartAd sends a request with no parameters whose callback decides
 * what happens. showStartAd loads the image with the start background drawable, storing the ad
 * once the load ends.
 */
package app.live.gift;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.dto.StartAdDTO;
import com.torrizo.shop.live.http.HttpUtil;

import java.util.LinkedHashMap;

public class StartAdLoader {

	/**
	 * 加载启动广告
	 */
	public static void loadStartAd() {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();

		HttpUtil.request("StartAdUtil", HttpUtil.loadingImgUrl, params, new StartAdCallback());
	}

	/**
	 * 加载启动广告图片
	 */
	static void showStartAd(StartAdDTO ad) {
		ImageLoader.getInstance().loadImage(ad.getAndroid_img(),
				ImageLoaderHelper.createDisplayOptions(true,
						R.drawable.start_bg), new StartAdImageListener(ad));
	}

}
