/*
 * View group that lays out up to nine image cells: one image as a single square up to 250 dp, four
 * as a two-by-two grid, other counts in up to three columns. setAdapter trims the list, picks
 * columns and rows, adds one reused ImageView per image and starts loading through the static
 * loader. onMeasure then sizes every cell the same, and onLayout places them row by row with fixed
 * spacing. The loader is shared by every grid and must be set before setAdapter, or cells are
 * added without images.
 */
package com.torrizo.shop.live.view.customcountimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import app.live.gift.ImagePreviewInfo;

/**
 * Up to nine thumbnails in a grid: one image is shown large, four in two rows of two, any other
 * count in rows of three. Images are loaded through the shared static ImageLoader; taps go to the
 * adapter.
 */
public class NineGridView extends ViewGroup {

    /** Loads thumbnails into the grid and finds already loaded ones. */
    public interface ImageLoader {
        void displayImage(Context context, ImageView imageView, String url);

        /** The bitmap for url if it is already in memory, else null. */
        Bitmap getCachedBitmap(String url);
    }

    /** An ImageLoader whose cache lookup is named loadBitmap. */
    public interface ImageLoaderListener extends ImageLoader {
        Bitmap loadBitmap(String url);

        /**
         * Java 8 default method, so implementers supply only loadBitmap and displayImage.
         */
        @Override
        default Bitmap getCachedBitmap(String url) {
            return loadBitmap(url);
        }
    }

    private static final int MAX_SIZE = 9;
    private static final int GRID_SPACING_DP = 3;
    private static final int SINGLE_IMAGE_SIZE_DP = 250;

    /**
     * Static, so one call to setImageLoader serves every grid in the process.
     */
    private static ImageLoader imageLoader;

    private final int gridSpacing;
    private final int singleImageSize;
    /**
     * Indexed by grid position and kept across setAdapter calls; removeAllViews detaches them, but
     * they stay here for reuse.
     */
    private final List<ImageView> imageViews = new ArrayList<ImageView>();
    private NineGridViewAdapter adapter;
    private List<ImagePreviewInfo> imageInfo = new ArrayList<ImagePreviewInfo>();
    private int columnCount;
    private int rowCount;
    private int cellSize;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        gridSpacing = (int) (GRID_SPACING_DP * density);
        singleImageSize = (int) (SINGLE_IMAGE_SIZE_DP * density);
    }

    public static ImageLoader getImageLoader() {
        return imageLoader;
    }

    public static void setImageLoader(ImageLoader loader) {
        imageLoader = loader;
    }

    /** Shows the adapter's images, at most nine; the grid hides when there are none. */
    public void setAdapter(NineGridViewAdapter adapter) {
        this.adapter = adapter;
        List<ImagePreviewInfo> infos = adapter.getImageInfo();
        if (infos == null || infos.isEmpty()) {
            imageInfo = new ArrayList<ImagePreviewInfo>();
            removeAllViews();
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Longer lists are copied down to their first nine; a list of nine or fewer is used as the
        // adapter returned it, and this trimmed list is what taps receive.
        imageInfo = infos.size() > MAX_SIZE ? new ArrayList<ImagePreviewInfo>(infos.subList(0, MAX_SIZE)) : infos;
        int count = imageInfo.size();
        // Five images give 3 columns and (5 + 2) / 3 = 2 rows; four give 2 columns and 2 rows; two
        // give 2 columns and 1 row.
        columnCount = count == 4 ? 2 : Math.min(count, 3);
        rowCount = (count + columnCount - 1) / columnCount;

        removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView imageView = getImageView(i);
            addView(imageView, generateDefaultLayoutParams());
            if (imageLoader != null) {
                imageLoader.displayImage(getContext(), imageView, imageInfo.get(i).getThumbnailUrl());
            }
        }
        requestLayout();
    }

    /** The views are kept and reused across setAdapter calls, one per grid position. */
    private ImageView getImageView(final int position) {
        ImageView imageView;
        if (position < imageViews.size()) {
            imageView = imageViews.get(position);
        } else {
            imageView = adapter.generateImageView(getContext());
            imageViews.add(imageView);
        }
        // Set again on each reuse so a tap reports this position; the adapter and list are read
        // from the fields at tap time.
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.onImageItemClick(getContext(), NineGridView.this, position, imageInfo);
            }
        });
        return imageView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        int count = imageInfo.size();
        if (count > 0) {
            int available = width - getPaddingLeft() - getPaddingRight();
            if (count == 1) {
                // A single image is a 250 dp square, shrunk to the available width when that is
                // narrower.
                cellSize = Math.min(singleImageSize, available);
            } else {
                // Cells are a third of the width also for two or four images.
                cellSize = (available - gridSpacing * 2) / 3;
            }
            // Each child is forced to an exact square; with 300 px available and 3 px spacing, a
            // cell is (300 - 6) / 3 = 98 px.
            int cellSpec = MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY);
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).measure(cellSpec, cellSpec);
            }
            // Two rows of 98 px cells then take 98 * 2 + 3 = 199 px plus padding; an empty grid
            // measures 0 high.
            height = cellSize * rowCount + gridSpacing * (rowCount - 1) + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            // Children were added in list order, so index i sits in row i / columnCount and column
            // i % columnCount; with three columns the fifth image (i = 4) lands in row 1, column
            // 1.
            int row = i / columnCount;
            int column = i % columnCount;
            int left = getPaddingLeft() + column * (cellSize + gridSpacing);
            int top = getPaddingTop() + row * (cellSize + gridSpacing);
            getChildAt(i).layout(left, top, left + cellSize, top + cellSize);
        }
    }
}
