/*
 * Shows a finished load in its ImageView: a null bitmap is replaced by the options' default image,
 * and a real bitmap is shown only while the view's tag still allows it. Start, failure and cancel
 * events are ignored.
 */
package app.live.gift;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.torrizo.shop.live.activity.base.MyApplication;

final class DefaultImageListener implements ImageLoadListener {

	final DisplayOptions options;
	final ImageView imageView;

	DefaultImageListener(DisplayOptions options, ImageView imageView) {
		this.options = options;
		this.imageView = imageView;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (loadedImage == null) {
			// Default bitmaps are decoded once per resource id and then shared through the
			// application map.
			Bitmap defaultBitmap = MyApplication.defaultResourceMap.get(options.getDefaultImageResId());
			if (defaultBitmap == null) {
				defaultBitmap = BitmapFactory.decodeResource(MyApplication.getInstance().getResources(), options.getDefaultImageResId());
				MyApplication.defaultResourceMap.put(options.getDefaultImageResId(), defaultBitmap);
			}
			imageView.setImageBitmap(defaultBitmap);
		} else {
			// only show the image if the view was not reused for another url
			String tag = (String) imageView.getTag();
			// With a blank tag any result is shown; otherwise it must equal imageUri, so tag
			// "a.jpg" drops a late result for "b.jpg".
			if (ValidateUtils.isAnyBlank(new String[]{tag}) || (imageUri.equals(tag))) {
				imageView.setImageBitmap(loadedImage);
			}
		}
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}

}
