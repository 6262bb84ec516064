/*
 * Dismisses the given RedWindow on any click of the view this listener is attached to.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.view.window.red.RedWindow;

public class RedWindowCloseListener implements View.OnClickListener {

    final RedWindow window;

    public RedWindowCloseListener(RedWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View view) {
        window.dismiss();
    }
}
