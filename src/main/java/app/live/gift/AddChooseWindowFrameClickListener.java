/*
 * Holds one AddChooseWindow and dismisses it whenever the view this listener is attached to is
 * clicked; it keeps no other state.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.view.window.AddChooseWindow;

/**
 * A tap on the dimmed frame around the chooser closes it.
 */
public class AddChooseWindowFrameClickListener implements View.OnClickListener {
    final AddChooseWindow window;

    public AddChooseWindowFrameClickListener(AddChooseWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        window.dismiss();
    }
}
