/*
 * Shows the feedback screen, where each of three questions opens WebViewActivity with its own
 * title and a fixed URL. The first handler builds the Intent directly, while the other two go
 * through startActivityWithBundle using the same titleStr and urlStr keys.
 */
package com.torrizo.shop.live.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseActivity;

/*
 * Description : 设置模块-意见反馈界面
 */
public class SettingFeedBackActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_feedback);
        initViews();
        initData();
    }

    /**
     * Has the public void (View) shape that android:onClick requires; the extras go directly on
     * the Intent.
     */
    public void onClickHowLive(View v) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("titleStr", getString(R.string.feedback_question_one));
        intent.putExtra("urlStr", "https://www.baidu.com");
        startActivity(intent);
    }

    public void onClickHowRecharge(View v) {
        // The Bundle uses titleStr and urlStr, the keys WebViewActivity reads.
        Bundle bundle = new Bundle();
        bundle.putString("titleStr", getString(R.string.feedback_question_two));
        bundle.putString("urlStr", "http://www.baidu.com");
        startActivityWithBundle(WebViewActivity.class, bundle);
    }

    public void onClickRequestion(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("titleStr", getString(R.string.feedback_question_three));
        bundle.putString("urlStr", "http://baidu.com");
        startActivityWithBundle(WebViewActivity.class, bundle);
    }

    @Override
    protected void initViews() {
        titleCenter = (TextView) findViewById(R.id.title_btn_center);
    }

    @Override
    protected void initData() {
        titleCenter.setText(getString(R.string.feedback_title));
    }

    @Override
    public void onClick(View v) {
        // Only the title-bar back area is handled; any other id falls to the default case and does
        // nothing.
        switch (v.getId()) {
            case R.id.title_btn_left_layout:
                finish();
                break;
            default:
                break;
        }
    }

}
