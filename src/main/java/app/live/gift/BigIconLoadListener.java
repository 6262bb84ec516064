/*
 * Image-load callback for a gift's large icon that does nothing on start, completion or
 * cancellation and only logs an error when loading fails.
 */
package app.live.gift;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;

final class BigIconLoadListener implements ImageLoadListener {

	/**
	 * Same tag text as the small-icon listener, so both kinds of failure are logged under one tag.
	 */
	private final static String tag = "GiftImageLoader";

	@Override
	public void onLoadingCancelled(String imageUri, View view) {

	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {

	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		Logger.errorFrom(tag, "礼物大图图加载失败");
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {

	}

}
