/*
 * Item-click listener built around a management window. It keeps a reference to the window, and
 * its handler takes no action for any position.
 */
package app.live.gift;

import android.view.View;
import android.widget.AdapterView;

import com.torrizo.shop.live.view.window.ManagementWindow;

/**
 * 管理窗口的条目点击事件
 */
public class ManagementItemClickListener implements AdapterView.OnItemClickListener {

    final ManagementWindow owner;

    public ManagementItemClickListener(ManagementWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
    }
}
