/*
 * Shows one user image full screen in a zoomable PhotoView, loaded fresh from the "urlImg" intent
 * extra. onCreate sets up the loader and no-cache options before initViews, which drops any cached
 * copy and starts the load. A tap on the photo goes to SlideCloseListener, and the static
 * getImageView gives listeners the view.
 */
package com.torrizo.shop.live.activity.wode;

import android.os.Bundle;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseActivity;

import app.live.gift.DisplayOptions;
import app.live.gift.FileUtils;
import app.live.gift.ImageLoader;
import app.live.gift.ImageLoaderHelper;
import app.live.gift.ImageUrlHelper;
import app.live.gift.SlideCloseListener;
import app.live.gift.UserImageLoadListener;
import app.live.gift.ValidateUtils;

import uk.co.senab.photoview.PhotoView;

/**
 * 查看用户头像大图
 *
 */
public class UserDetailShowImgActivity extends BaseActivity {

    private PhotoView photoView;
    private String imageUrl;
    private DisplayOptions displayOptions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tanchu_friend_image);

        imageLoader = ImageLoader.getInstance();
        displayOptions = ImageLoaderHelper.createNoCacheOptions(true, R.drawable.person_bg);
        imageUrl = getIntent().getStringExtra("urlImg");
        // Must run after imageUrl and displayOptions are set, because initViews reads both.
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initViews() {
        photoView = (PhotoView) findViewById(R.id.myPhotoview);

        if (!ValidateUtils.isAnyBlank(imageUrl)) {
            // Deletes the disk file named by the URL's hashCode and removes the memory-cache
            // entry, so the image is fetched again instead of served from cache.
            FileUtils.deleteCachedFile(this, "/ymShopLive/cache/images/" + String.valueOf(imageUrl.hashCode()));
            imageLoader.getMemoryCache().remove(imageUrl);
            imageLoader.displayImage(ImageUrlHelper.suffixName(imageUrl), photoView, displayOptions,
                    new UserImageLoadListener(this));
        }
        else {
            // A blank URL shows the person_bg placeholder and loads nothing.
            photoView.setImageResource(R.drawable.person_bg);
        }

        photoView.setOnPhotoTapListener(new SlideCloseListener(this));
    }

    public static PhotoView getImageView(UserDetailShowImgActivity context) {
        return context.photoView;
    }

    @Override
    protected void initData() {

    }

}
