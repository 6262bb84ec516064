/*
 * Close-button handler for the photo window. A click only dismisses the window.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.view.window.PhotoWindow;

/**
 * 照片的关闭窗口监听
 */
public class PhotoCloseClickListener implements View.OnClickListener {

    final PhotoWindow owner;

    public PhotoCloseClickListener(PhotoWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}
