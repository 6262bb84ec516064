/*
 * Click handler for an icon slot on the Me tab, with the same steps as the background slot
 * handler. It creates the activity's ChooseWindow if needed, stores the slot tag plus 101 as the
 * pending index, and shows the window at the bottom centre.
 */
package app.live.gift;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.torrizo.shop.live.activity.main.TabMeActivity;
import com.torrizo.shop.live.view.window.ChooseWindow;

public class IconChooseClickListener implements View.OnClickListener {

    final TabMeActivity activity;
    final ImageView imageView;

    public IconChooseClickListener(TabMeActivity activity, ImageView iconView) {
        this.activity = activity;
        this.imageView = iconView;
    }

    @Override
    public void onClick(View view) {
        if (TabMeActivity.getChooseWindow(activity) == null) {
            TabMeActivity.setChooseWindow(activity,
                    new ChooseWindow(activity, TabMeActivity.getDefaultClickListener(activity)));
        }
        // The tag must be an Integer; for example, tag 0 stores 101.
        int index = (Integer) imageView.getTag();
        TabMeActivity.setPendingIndex(activity, index + 101);
        // 显示窗口
        TabMeActivity.getChooseWindow(activity).showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
