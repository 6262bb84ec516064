/*
 * Click listener for one candidate icon slot in MyIconActivity. It builds the shared ChooseWindow
 * on first use, records which slot was tapped, and shows the window at bottom centre.
 */
package app.live.gift;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.torrizo.shop.live.activity.wode.MyIconActivity;
import com.torrizo.shop.live.view.window.ChooseWindow;

public class IconSlotAltClickListener implements View.OnClickListener {
    final MyIconActivity activity;
    final ImageView imageView;

    public IconSlotAltClickListener(MyIconActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onClick(android.view.View v) {
        if (MyIconActivity.getChooseWindow(activity) == null) {
            MyIconActivity.setChooseWindow(activity, new ChooseWindow(activity, MyIconActivity.getIconClickListener(activity)));
        }
        // The ImageView's tag must hold an Integer slot index. It is offset by 101 before it is
        // stored, so a tag of 2 becomes selected index 103.
        MyIconActivity.setSelectedIndex(activity, ((Integer) imageView.getTag()).intValue() + 101);
        MyIconActivity.getChooseWindow(activity).showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
