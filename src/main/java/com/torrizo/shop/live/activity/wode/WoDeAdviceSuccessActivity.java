/*
 * Shows a fixed confirmation screen under the feedback title; its only control, the left title
 * button, closes it.
 */
package com.torrizo.shop.live.activity.wode;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseActivity;

public class WoDeAdviceSuccessActivity extends BaseActivity implements View.OnClickListener {

    private View backLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wode_advice_success);
        // Views must be found before initData sets the title and wires the back button.
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initViews() {
        titleCenter = (TextView) findViewById(R.id.title_btn_center);
        backLayout = findViewById(R.id.title_btn_left_layout);
    }

    @Override
    protected void initData() {
        backLayout.setOnClickListener(this);
        titleCenter.setText(getString(R.string.wode_advice_title));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.title_btn_left_layout:
            finish();
            break;
        default:
            break;
        }
    }
}
