/*
 * Drives one ImageView directly during an image load: the person_bg drawable is shown when loading
 * starts and again if it fails or is cancelled, and a finished bitmap replaces it.
 */
package app.live.gift;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.circleofmiao.fragment.CircleOfMiaoFragment;

public class ImageLoadListener4 implements ImageLoadListener{
    final CircleOfMiaoFragment fragment;
    /**
     * Target of every callback; the view argument the callbacks receive is not used.
     */
    final ImageView imageView;

    public ImageLoadListener4(CircleOfMiaoFragment fragment, ImageView view) {
        this.fragment = fragment;
        imageView = view;
    }


    @Override
    public void onLoadingStarted(String imageUri, View view) {
        imageView.setImageResource(R.drawable.person_bg);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        imageView.setImageResource(R.drawable.person_bg);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // A null bitmap leaves the placeholder from the start of loading in place.
        if (loadedImage != null){
            imageView.setImageBitmap(loadedImage);
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        imageView.setImageResource(R.drawable.person_bg);
    }
}
