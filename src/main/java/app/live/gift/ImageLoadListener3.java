/*
 * Feeds image-loading events into one ImageView on the user detail screen. It shows the person_bg
 * placeholder when loading starts, fails or is cancelled, and shows the bitmap only when loading
 * completes with one.
 */
package app.live.gift;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.wode.UserDetailActivity;

public class ImageLoadListener3 implements ImageLoadListener {

    final UserDetailActivity activity;
    /**
     * Every callback draws into this stored ImageView, not into the view argument the loader
     * passes in.
     */
    final ImageView imageView;

    public ImageLoadListener3(UserDetailActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onLoadingStarted(String s, View view) {
        imageView.setImageResource(R.drawable.person_bg);
    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {
        imageView.setImageResource(R.drawable.person_bg);
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        // A null bitmap on completion leaves the placeholder from onLoadingStarted in place.
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onLoadingCancelled(String s, View view) {
        imageView.setImageResource(R.drawable.person_bg);
    }
}
