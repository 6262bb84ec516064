/*
 * Click handler for a background slot on the Me tab. It creates the activity's ChooseWindow on
 * first use, stores the slot's tag plus 101 as the pending index, and shows the window at the
 * bottom centre.
 */
package app.live.gift;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.torrizo.shop.live.activity.main.TabMeActivity;
import com.torrizo.shop.live.view.window.ChooseWindow;

public class BackgroundChooseClickListener implements View.OnClickListener {

    final TabMeActivity activity;
    final ImageView imageView;

    public BackgroundChooseClickListener(TabMeActivity activity, ImageView bgView) {
        this.activity = activity;
        this.imageView = bgView;
    }

    @Override
    public void onClick(View view) {
        if (TabMeActivity.getChooseWindow(activity) == null) {
            TabMeActivity.setChooseWindow(activity,
                    new ChooseWindow(activity, TabMeActivity.getDefaultClickListener(activity)));
        }
        // The tag must hold an Integer; for example, tag 2 stores 103.
        int index = (Integer) imageView.getTag();
        TabMeActivity.setPendingIndex(activity, index + 101);
        // 显示窗口
        TabMeActivity.getChooseWindow(activity).showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
