/*
 * Stores the ad after its image load ends. Completion and cancellation both replace every stored
 * ad with this one, while start and failure do nothing, so stored ads remain as they were.
 */
package app.live.gift;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.torrizo.shop.live.db.StartAdDao;
import com.torrizo.shop.live.dto.StartAdDTO;

final class StartAdImageListener implements ImageLoadListener {

	final StartAdDTO dto;

	StartAdImageListener(StartAdDTO dto) {
		this.dto = dto;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// Deleting before saving leaves only this ad stored.
		StartAdDao.deleteAllStartAdDTO();
		StartAdDao.saveStartAd(dto);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		StartAdDao.deleteAllStartAdDTO();
		StartAdDao.saveStartAd(dto);
	}

}
