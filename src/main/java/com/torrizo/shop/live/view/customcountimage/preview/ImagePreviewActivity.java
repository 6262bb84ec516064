/*
 * Activity that pages through full-size images in zoomable views, starting at a chosen image.
 * onCreate reads the image list and start index from the intent, then binds the views and fills
 * the pager. Page changes keep the current index and the position label up to date, and tapping a
 * photo finishes the activity without an animation.
 */
package com.torrizo.shop.live.view.customcountimage.preview;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseActivity;

import java.util.List;

import app.live.gift.DisplayOptions;
import app.live.gift.ImageLoader;
import app.live.gift.ImageLoaderHelper;
import app.live.gift.ImagePreviewInfo;
import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Full-screen, zoomable pages of a grid's images. Extras: IMAGE_INFO (the images) and
 * CURRENT_ITEM (the page to open). A tap on an image closes the preview.
 */
public class ImagePreviewActivity extends BaseActivity implements ViewPager.OnPageChangeListener,
        PhotoViewAttacher.OnPhotoTapListener {

    private List<ImagePreviewInfo> imageInfo;
    private int currentItem;
    private ViewPager viewPager;
    private TextView indexText;
    private DisplayOptions options;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        imageInfo = (List<ImagePreviewInfo>) getIntent().getSerializableExtra("IMAGE_INFO");
        // Defaults to the first page when the extra is absent.
        currentItem = getIntent().getIntExtra("CURRENT_ITEM", 0);
        // initViews must come after setContentView so the ids resolve, and before initData, which
        // uses the pager and the label.
        initViews();
        initData();
    }

    @Override
    protected void initViews() {
        viewPager = (ViewPager) findViewById(R.id.preview_pager);
        indexText = (TextView) findViewById(R.id.preview_index);
    }

    @Override
    protected void initData() {
        options = ImageLoaderHelper.createDisplayOptions(true, R.drawable.shop_home_default);
        // The adapter is set before setCurrentItem so the pager has pages to move to; the label is
        // then set directly for the opening page rather than waiting for a page-selected callback.
        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.addOnPageChangeListener(this);
        viewPager.setCurrentItem(currentItem);
        showIndex(currentItem);
    }

    private void showIndex(int position) {
        // One-based for display: the first of five images shows 1/5.
        indexText.setText((position + 1) + "/" + imageInfo.size());
    }

    @Override
    public void onPageSelected(int position) {
        currentItem = position;
        showIndex(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // The callers open this without a window transition; it closes the same way.
        overridePendingTransition(0, 0);
    }

    /**
     * One zoomable image per page, loaded when the page is created.
     */
    class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageInfo.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so key and view are
            // compared directly.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new PhotoView is made for each page and is not reused; destroyItem removes it when
            // the pager drops that page.
            PhotoView photoView = new PhotoView(ImagePreviewActivity.this);
            photoView.setOnPhotoTapListener(ImagePreviewActivity.this);
            ImageLoader.getInstance().displayImage(imageInfo.get(position).getBigImageUrl(), photoView, options);
            container.addView(photoView);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
