/*
 * Key listener for the circle edit dialog that consumes every Enter key event and passes all other
 * keys on.
 */
package app.live.gift;

import android.view.KeyEvent;
import android.view.View;

import com.torrizo.shop.live.circleofmiao.window.CircleEditDialog;

/**
 * 回车键
 */
public class EnterKeyListener implements View.OnKeyListener {
    final CircleEditDialog dialog;

    public EnterKeyListener(CircleEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Both the down and the up events for Enter return true, so Enter never reaches the view's
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            return true;
        }
        return false;
    }
}
