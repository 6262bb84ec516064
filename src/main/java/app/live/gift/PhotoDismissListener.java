/*
 * Dismiss callback for the photo window. It always hides the parent view, which must therefore be
 * non-null.
 */
package app.live.gift;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.torrizo.shop.live.activity.setting.CertificationActivity;
import com.torrizo.shop.live.view.window.PhotoWindow;

public class PhotoDismissListener implements PopupWindow.OnDismissListener {

    final PhotoWindow owner;

    final View parent;

    final Context context;

    public PhotoDismissListener(PhotoWindow owner, View parent, Context context) {
        this.owner = owner;
        this.parent = parent;
        this.context = context;
    }

    @Override
    public void onDismiss() {
        parent.setVisibility(View.GONE);

        //认证页面下未选择图片时，回传空值并清空回调
        if (context instanceof CertificationActivity) {
            // This runs only under a CertificationActivity, and only when an upload callback is
            // waiting and isDianji is false.
            if (PhotoWindow.getUploadMessage(owner) != null && !PhotoWindow.isDianji(owner)) {
                // Delivering null and then clearing the callback means a later dismiss finds none,
                // so no second result is delivered.
                PhotoWindow.getUploadMessage(owner).onReceiveValue(null);
                PhotoWindow.setUploadMessage(owner, null);
            }
        }
    }
}
