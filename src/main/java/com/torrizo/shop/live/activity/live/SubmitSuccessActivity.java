/*
 * Shows a success page whose centre title is set from submit_success_title, and finishes when the
 * left title button id is clicked.
 */
package com.torrizo.shop.live.activity.live;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseActivity;

/**
 * 类描述:提交成功界面
 */
public class SubmitSuccessActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_submit_success);
        initViews();
        initData();
    }

    @Override
    protected void initViews() {
        // titleCenter is inherited from BaseActivity and must be found here, since initData uses
        // it right after.
        titleCenter = (TextView) findViewById(R.id.title_btn_center);
    }

    @Override
    protected void initData() {
        titleCenter.setText(getString(R.string.submit_success_title));
    }

    @Override
    public void onClick(View v) {
        // Only the left title button is handled; a click from any other view does nothing.
        switch (v.getId()) {
            case R.id.title_btn_left_layout:
                finish();
                break;
        }
    }
}
