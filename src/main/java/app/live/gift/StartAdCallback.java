/*
 * Handles the HTTP response for the start-screen ad. It parses the body into a LoadingDataRes; for
 * a non-negative code it either loads the ad image, when the ad is active and has an image URL, or
 * deletes all stored ads.
 */
package app.live.gift;

import android.text.TextUtils;
import android.util.Log;

import com.torrizo.shop.live.db.StartAdDao;
import com.torrizo.shop.live.dto.StartAdDTO;
import com.torrizo.shop.live.paramater.LoadingDataRes;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

final class StartAdCallback extends Callback<LoadingDataRes> {

	@Override
	public LoadingDataRes parseNetworkResponse(Response response, int id) throws Exception {
		return parseLoadingData(response, id);
	}

	@Override
	public void onError(Call call, Exception e, int id) {
		Log.e("jdoe", "asdasdas");
	}

	@Override
	public void onResponse(LoadingDataRes response, int id) {
		handleLoadingData(response, id);
	}

	public LoadingDataRes parseLoadingData(Response response, int id) throws Exception {
		// The body is consumed as a string here and cannot be read again.
		String jsonStr = response.body().string();

		LoadingDataRes res = GsonUtils.fromJson(jsonStr, LoadingDataRes.class);
		return res;
	}

	public void handleLoadingData(LoadingDataRes response, int id) {
		// Negative codes leave stored ads untouched.
		if (response.getCode() >= 0) {
			StartAdDTO ad = response.getLoadingImg();
			// Active means state 1. A null ad, any other state or an empty image URL clears the
			// stored ads.
			if (ad != null && ad.getState() == 1 && !TextUtils.isEmpty(ad.getAndroid_img())) {
				StartAdLoader.showStartAd(ad);
			} else {
				StartAdDao.deleteAllStartAdDTO();
			}
		}
	}
}
