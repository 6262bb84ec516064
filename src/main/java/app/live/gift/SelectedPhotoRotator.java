/*
 * Post-processor passed by bindPhoto that rotates each loaded photo by the EXIF angle of its file,
 * leaving photos with zero rotation as they are.
 */
package app.live.gift;

import android.graphics.Bitmap;

import com.torrizo.shop.live.circleofmiao.activity.PhotoSelectActivity;

final class SelectedPhotoRotator
implements BitmapPostProcessor
  {
    final PhotoSelectActivity.PhotoItem photo;

    SelectedPhotoRotator(PhotoSelectActivity.PhotoItem photo)
    {
      this.photo = photo;
    }

    @Override
    public Bitmap process(Bitmap bitmap)
    {
    	int exifRotation = PhotoThumbs.getExifRotation(this.photo.path);
    	
        if (exifRotation != 0)
          return PhotoThumbs.rotateBitmap(exifRotation, bitmap);
        
        return bitmap;
    }
  }
