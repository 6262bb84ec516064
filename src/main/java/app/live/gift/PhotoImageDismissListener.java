/*
 * Dismiss callback for the photo image window. It keeps a reference to the window and takes no
 * action on dismiss.
 */
package app.live.gift;

import android.widget.PopupWindow;

import com.torrizo.shop.live.view.window.PhotoImageWindow;

/**
 * 拍照图片消失监听
 */
public class PhotoImageDismissListener implements PopupWindow.OnDismissListener {

    final PhotoImageWindow owner;

    public PhotoImageDismissListener(PhotoImageWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {

    }
}
