/*
 * Task that asks PhotoThumbs for a thumbnail of one PhotoItem's path at a square size, with
 * THUMB_SIZE on both sides. As a Runnable, the request runs on whatever thread or handler the task
 * is posted to.
 */
package app.live.gift;

import com.torrizo.shop.live.circleofmiao.activity.PhotoSelectActivity;

public class PhotoSelectRunnable implements Runnable {

    final PhotoSelectActivity.SelectPhotoFragment fragment;

    final PhotoSelectActivity.PhotoItem adapter;

    public PhotoSelectRunnable(PhotoSelectActivity.SelectPhotoFragment selectPhotoFragment,
            PhotoSelectActivity.PhotoItem photoItem) {
        this.fragment = selectPhotoFragment;
        this.adapter = photoItem;
    }

    @Override
    public void run() {
        PhotoThumbs.getThumbnail(adapter.path, PhotoSelectViewHelper.THUMB_SIZE, PhotoSelectViewHelper.THUMB_SIZE);
    }
}
