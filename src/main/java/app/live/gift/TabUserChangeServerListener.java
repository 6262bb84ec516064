/*
 * Opens the change-server settings screen from the user tab, the user-tab counterpart of
 * ChangeServerClickListener. It starts the same activity with an explicit intent and no extras.
 */
package app.live.gift;

import android.content.Intent;
import android.view.View;

import com.torrizo.shop.live.activity.main.TabUserActivity;
import com.torrizo.shop.live.activity.setting.ChangeServerActivity;

public class TabUserChangeServerListener implements View.OnClickListener {

    final TabUserActivity activity;

    public TabUserChangeServerListener(TabUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, ChangeServerActivity.class);
        activity.startActivity(intent);
    }
}
