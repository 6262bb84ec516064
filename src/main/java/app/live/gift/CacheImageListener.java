/*
 * Passes a loaded bitmap to a callback and to the application image cache; if the load fails it
 * reloads from imageUrl through NestedCacheImageListener. Its fields are filled in by whoever
 * creates it.
 */
package app.live.gift;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.torrizo.shop.live.activity.base.MyApplication;

final class CacheImageListener extends SimpleImageLoadingListener {

		ImageView imageView;
		DisplayOptions options;
		ImageLoader imageLoader;
		ImageLoaderHelper.BitmapCallback callback;
		String imageUrl;
		String url;

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			callback.onBitmap(loadedImage);
			// Cached under url, even though imageUri is the address that was loaded.
			MyApplication.getInstance().cacheImage(url, loadedImage);
		}

		@Override
		public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
			super.onLoadingFailed(imageUri, view, failReason);

			// retry with the alternative url
			imageLoader.displayImage(imageUrl, imageView, options, new NestedCacheImageListener(this));
		}
	}
