/*
 * Builds one radio button per preset into serverLayout at runtime. Tapping one stores its index
 * and closes the screen.
 */
package com.torrizo.shop.live.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseActivity;

import app.live.gift.ToastUtil;

/**
 * Debug screen that picks one of the server presets (R.array.change_server_list). The preset index
 * is stored as both the socket and the HTTP host; it takes effect on the next start.
 */
public class ChangeServerActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout serverLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_server);
        initViews();
        initData();
    }

    @Override
    protected void initViews() {
        titleCenter = (TextView) findViewById(R.id.title_btn_center);
        findViewById(R.id.title_btn_left_layout).setOnClickListener(this);
        serverLayout = (LinearLayout) findViewById(R.id.change_server_ll);
    }

    @Override
    protected void initData() {
        titleCenter.setText(getString(R.string.change_server_title));
        String[] servers = getResources().getStringArray(R.array.change_server_list);
        // None stored (-1) is the first preset.
        int current = Math.max(userPrefs.getSocketHost(), 0);
        // One row per preset; the tag is the preset index and the stored one is checked.
        for (int i = 0; i < servers.length; i++) {
            RadioButton item = new RadioButton(this);
            item.setText(servers[i]);
            // The tag is a boxed Integer; onClick tells a preset row from the back button by
            // reading it.
            item.setTag(i);
            // For example, a stored index of 2 checks the third row. A stored -1 becomes 0 and
            // checks the first.
            item.setChecked(i == current);
            // The buttons sit in a plain LinearLayout, not a RadioGroup, so checking one does not
            // uncheck the others. The screen closes on the first tap anyway.
            item.setOnClickListener(this);
            serverLayout.addView(item);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_btn_left_layout) {
            finish();
        } else if (v.getTag() instanceof Integer) {
            int index = (Integer) v.getTag();
            // Both hosts get the same index, so the socket and HTTP settings always name the same
            // preset.
            userPrefs.setSocketHost(index);
            userPrefs.setHttpHost(index);
            ToastUtil.showToast(this, getString(R.string.change_server_restart_tips));
            finish();
        }
    }
}
