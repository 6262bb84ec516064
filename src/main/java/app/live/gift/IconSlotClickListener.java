/*
 * Click listener for a candidate icon slot in MyIconActivity. It creates the activity's
 * ChooseWindow if none exists yet, stores the tapped slot, and pops the window up at bottom
 * centre.
 */
package app.live.gift;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.torrizo.shop.live.activity.wode.MyIconActivity;
import com.torrizo.shop.live.view.window.ChooseWindow;

public class IconSlotClickListener implements View.OnClickListener {
    final MyIconActivity activity;
    final ImageView imageView;

    public IconSlotClickListener(MyIconActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onClick(android.view.View v) {
        if (MyIconActivity.getChooseWindow(activity) == null) {
            MyIconActivity.setChooseWindow(activity, new ChooseWindow(activity, MyIconActivity.getIconClickListener(activity)));
        }
        // The view tag is cast to Integer, so it must be set before any click. The stored index is
        // the tag plus 101; for example, tag 0 is stored as 101.
        MyIconActivity.setSelectedIndex(activity, ((Integer) imageView.getTag()).intValue() + 101);
        MyIconActivity.getChooseWindow(activity).showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
