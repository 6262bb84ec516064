/*
 * Shows the about screen. Four handlers open fixed web pages in WebViewActivity, each with a
 * localized title, and one opens this app's own market listing. The public methods that take a
 * View have the shape that android:onClick handlers need, and the back area in the title bar
 * finishes the activity.
 */
package com.torrizo.shop.live.activity.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseActivity;

/*
 * Description : 设置模块-关于界面
 */
public class SettingAboutActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_about);

        initViews();
        initData();
    }

    @Override
    protected void initViews() {
        titleCenter = (TextView) findViewById(R.id.title_btn_center);
    }

    /**
     * Description : 查看社区规范
     */
    public void onClickSQGY(View v) {
        // The title comes from string resources and the URL is passed on unchanged.
        openWebPage(getString(R.string.about_sqgy), "https://www.baidu.com");
    }

    /**
     * Description: 查看隐私政策
     */
    public void onClickYSZC(View v) {
        openWebPage(getString(R.string.about_yszc), "https://www.baidu.com");
    }

    /**
     * Description: 服务条款
     */
    public void onClickFWTK(View v) {
        openWebPage(getString(R.string.about_fwtk), "https://www.baidu.com");
    }

    /**
     * Description: 联系我们
     */
    public void onClickLXWM(View v) {
        openWebPage(getString(R.string.about_lxwm), "https://www.baidu.com");
    }

    /**
     * Description: 给我们打分
     */
    public void onClickGWMPF(View v) {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Description : 内置webview跳转
     * @param titleStr 标题
     * @param urlStr 链接地址
     */
    public void openWebPage(String titleStr, String urlStr) {
        // The values go under titleStr and urlStr, the extra keys WebViewActivity reads in
        // onCreate. The showShare and isReload extras are left unset, so that page keeps showShare
        // at 0 and does not reload on resume.
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("titleStr", titleStr);
        intent.putExtra("urlStr", urlStr);
        startActivity(intent);
    }

    @Override
    protected void initData() {
        titleCenter.setText(getString(R.string.about_title));
    }

    @Override
    public void onClick(View v) {
        // Only the title-bar back area is handled here; any other id does nothing.
        switch (v.getId()) {
            case R.id.title_btn_left_layout:
                finish();
                break;
            default:
                break;
        }
    }

}
