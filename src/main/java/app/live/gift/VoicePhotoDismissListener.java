/*
 * Dismiss listener that keeps the VoicePhotoWindow passed to its constructor in a final field.
 */
package app.live.gift;

import android.widget.PopupWindow;

import com.torrizo.shop.live.view.window.VoicePhotoWindow;

public class VoicePhotoDismissListener implements PopupWindow.OnDismissListener{
    final VoicePhotoWindow window;

    public VoicePhotoDismissListener(VoicePhotoWindow window) {
        this.window = window;
    }

    @Override
    public void onDismiss() {
    }
}
