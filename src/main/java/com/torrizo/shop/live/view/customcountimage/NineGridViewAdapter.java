/*
 * Base class that gives a NineGridView its image list and decides what a tap does. Subclasses
 * implement onImageItemClick and may override generateImageView to change new cells; the grid
 * calls it only when it has no view yet for a position.
 */
package com.torrizo.shop.live.view.customcountimage;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

import app.live.gift.ImagePreviewInfo;

/**
 * The images of one NineGridView and what a tap on one of them does.
 */
public abstract class NineGridViewAdapter {
    protected final Context context;
    private final List<ImagePreviewInfo> imageInfo;

    public NineGridViewAdapter(Context context, List<ImagePreviewInfo> imageInfo) {
        this.context = context;
        // Kept as given; the grid shows this same list object when it has nine or fewer items.
        this.imageInfo = imageInfo;
    }

    public List<ImagePreviewInfo> getImageInfo() {
        return imageInfo;
    }

    /** Called for a tap on the image at index; imageInfo holds the images shown. */
    protected abstract void onImageItemClick(Context context, NineGridView nineGridView, int index,
                                             List<ImagePreviewInfo> imageInfo);

    /** A cropped square ImageView for one grid cell. */
    protected ImageView generateImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
