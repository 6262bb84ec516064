/*
 * Drives a user's avatar during an image load: the person_bg placeholder is shown when loading
 * starts, fails or is cancelled, and the loaded bitmap replaces it on completion. Every callback
 * writes to the ImageView given to the constructor, not to the view passed into the callback.
 */
package app.live.gift;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.shop.UserDetailShowActivity;

public class ImageLoadListener2 implements ImageLoadListener {
	final UserDetailShowActivity activity;
	final ImageView imageView;

	public ImageLoadListener2(final UserDetailShowActivity activity,
			final ImageView imageView) {
		this.activity = activity;
		this.imageView = imageView;
	}

	@Override
	public void onLoadingStarted(final String imageUri, final View view) {
		imageView.setImageResource(R.drawable.person_bg);
	}

	@Override
	public void onLoadingFailed(final String imageUri, final View view,
			final FailReason failReason) {
		imageView.setImageResource(R.drawable.person_bg);
	}

	@Override
	public void onLoadingComplete(final String imageUri, final View view,
			final Bitmap loadedImage) {
		// A null bitmap on completion leaves the view as it is, which after onLoadingStarted is
		// the placeholder.
		if (loadedImage != null) {
			imageView.setImageBitmap(loadedImage);
		}
	}

	@Override
	public void onLoadingCancelled(final String imageUri, final View view) {
		imageView.setImageResource(R.drawable.person_bg);
	}
}
