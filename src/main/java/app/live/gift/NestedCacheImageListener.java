/*
 * Handles the retry load CacheImageListener starts: the bitmap goes to the parent's callback and
 * is cached under the parent's imageUrl. Failure keeps the inherited empty handler, so a second
 * failure ends without another retry.
 */
package app.live.gift;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.torrizo.shop.live.activity.base.MyApplication;

class NestedCacheImageListener extends SimpleImageLoadingListener {
	final CacheImageListener parent;

	NestedCacheImageListener(CacheImageListener parent) {
		this.parent = parent;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		parent.callback.onBitmap(loadedImage);
		MyApplication.getInstance().cacheImage(parent.imageUrl, loadedImage);
	}

}
