/*
 * Drives the user image screen's image view from image-loader events: the person_bg placeholder
 * shows when loading starts, fails or is cancelled, and the loaded bitmap replaces it on
 * completion.
 */
package app.live.gift;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.wode.UserDetailShowImgActivity;

public class UserImageLoadListener implements ImageLoadListener {
    final UserDetailShowImgActivity activity;

    public UserImageLoadListener(UserDetailShowImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        // Writes to the activity's own image view rather than to the view the loader passes in.
        UserDetailShowImgActivity.getImageView(activity).setImageResource(R.drawable.person_bg);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        UserDetailShowImgActivity.getImageView(activity).setImageResource(R.drawable.person_bg);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // A null bitmap leaves the placeholder that was set at start.
        if (loadedImage != null) {
            UserDetailShowImgActivity.getImageView(activity).setImageBitmap(loadedImage);
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        UserDetailShowImgActivity.getImageView(activity).setImageResource(R.drawable.person_bg);
    }
}
