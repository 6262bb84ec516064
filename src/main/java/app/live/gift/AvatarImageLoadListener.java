/*
 * Image-load callback for an avatar ImageView. It keeps the default_phone_icon drawable shown
 * while loading and after a failure or cancellation. On success it replaces that drawable with a
 * round-cropped copy of the loaded bitmap.
 */
package app.live.gift;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.wode.MyIconActivity;

public class AvatarImageLoadListener implements ImageLoadCallback {
    final MyIconActivity activity;
    final ImageView imageView;

    public AvatarImageLoadListener(MyIconActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onLoadingStarted(String url, View view) {
        imageView.setImageResource(R.drawable.default_phone_icon);
    }

    @Override
    public void onLoadingFailed(String url, View view, FailReason reason) {
        imageView.setImageResource(R.drawable.default_phone_icon);
    }

    @Override
    public void onLoadingComplete(String url, View view, Bitmap bitmap) {
        // A completed load can still report a null bitmap; in that case the placeholder set at
        // start stays in place.
        if (bitmap != null) {
            imageView.setImageBitmap(BitmapUtils.toRoundBitmap(bitmap));
        }
    }

    @Override
    public void onLoadingCancelled(String url, View view) {
        imageView.setImageResource(R.drawable.default_phone_icon);
    }
}
