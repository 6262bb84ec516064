/*
 * Image-load listener for the Me tab avatar. While loading, on failure and on cancellation it
 * shows the default phone icon; on completion it shows the loaded bitmap cut into a circle. It
 * always draws into the ImageView given at construction, not the view passed by the loader.
 */
package app.live.gift;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.main.TabMeActivity;

public class AvatarLoadListener implements ImageLoadListener {

    final TabMeActivity activity;
    final ImageView imageView;

    public AvatarLoadListener(TabMeActivity activity, ImageView avatarView) {
        this.activity = activity;
        this.imageView = avatarView;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        imageView.setImageResource(R.drawable.default_phone_icon);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        imageView.setImageResource(R.drawable.default_phone_icon);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // A null bitmap leaves the placeholder set at start in place.
        if (loadedImage != null) {
            imageView.setImageBitmap(BitmapUtils.toRoundBitmap(loadedImage));
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        imageView.setImageResource(R.drawable.default_phone_icon);
    }
}
