/*
 * Opens the change-server settings screen from the Me tab when the bound view is clicked. It
 * starts the activity with a plain explicit intent that carries no extras and leaves the current
 * screen open.
 */
package app.live.gift;

import android.content.Intent;
import android.view.View;

import com.torrizo.shop.live.activity.main.TabMeActivity;
import com.torrizo.shop.live.activity.setting.ChangeServerActivity;

public class ChangeServerClickListener implements View.OnClickListener {

    final TabMeActivity activity;

    public ChangeServerClickListener(TabMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, ChangeServerActivity.class);
        activity.startActivity(intent);
    }
}
