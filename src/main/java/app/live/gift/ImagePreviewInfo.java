/*
 * Carries one grid image to the preview screen. Serializable, so its urls, type and thumbnail
 * bounds can be written out together.
 */
package app.live.gift;

import java.io.Serializable;

/**
 * One image of a grid, passed to the preview screen: its thumbnail and full-size urls, its type
 * (2 is a video, shown by a still), and the on-screen bounds of the thumbnail the preview opens
 * from.
 */
public class ImagePreviewInfo implements Serializable {
    private String thumbnailUrl;
    private String bigImageUrl;
    /**
     * 0 until setType is called.
     */
    private int type;

    /**
     * Public fields that whoever measures the thumbnail writes directly. Each stays 0 until it is
     * set.
     */
    public int imageViewWidth;
    public int imageViewHeight;
    /** Window position of the thumbnail's top left corner. */
    public int imageViewX;
    /**
     * Pairs with imageViewX to give the corner the preview opens from.
     */
    public int imageViewY;

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
