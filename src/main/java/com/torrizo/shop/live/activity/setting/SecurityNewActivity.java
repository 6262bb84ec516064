/*
 * Shows whether a phone number is bound and, when it is not, offers a button to bind one. Unlike
 * SecurityActivity, it looks only at the userPrefs phone bind value and never at the login value.
 * initData chooses between the bound layout and the bind button, and a click opens
 * LoginPhoneAcitivity in phoneBD mode. A TextBean that arrives on EventBus with a non-blank number
 * switches the page to the bound layout and saves the number.
 */
package com.torrizo.shop.live.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.activity.login.LoginPhoneAcitivity;

import app.live.gift.TextBean;
import app.live.gift.ValidateUtils;
import app.live.gift.ToastUtil;
import app.live.gift.EventBus;

/**
 * 账号与安全设置页
 */
public class SecurityNewActivity extends BaseActivity
        implements View.OnClickListener {

    /**
     * The wording of bindTipText follows the state: my_bd_phone_ts while unbound and
     * my_ybd_phone_ts once bound.
     */
    private TextView boundPhoneText, bindPhoneBtn, bindTipText;
    private LinearLayout boundLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wode_new_security);

        initViews();
        initData();
        // Registered from onCreate until onDestroy, so a TextBean posted while this page is in the
        // background is still applied.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initViews() {
        titleCenter = (TextView) findViewById(R.id.title_btn_center);
        bindTipText = (TextView) findViewById(R.id.bd_ts_tv);
        bindPhoneBtn = (TextView) findViewById(R.id.bd_phone_tv);
        boundLayout = (LinearLayout) findViewById(R.id.ybd_lin);
        boundPhoneText = (TextView) findViewById(R.id.phone_num_tv);

        bindPhoneBtn.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        titleCenter.setText(getString(R.string.my_bd_phone_title));
        // A blank bind value means unbound. In each branch exactly one of boundLayout and
        // bindPhoneBtn is visible.
        if (ValidateUtils.isAnyBlank(new String[] {userPrefs.getPhoneBind()})) {
            bindTipText.setText(R.string.my_bd_phone_ts);
            boundLayout.setVisibility(View.GONE);
            bindPhoneBtn.setVisibility(View.VISIBLE);
        }
        else {
            bindTipText.setText(R.string.my_ybd_phone_ts);
            boundLayout.setVisibility(View.VISIBLE);
            bindPhoneBtn.setVisibility(View.GONE);
            boundPhoneText.setText(userPrefs.getPhoneBind());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_btn_left_layout:
                finish();
                break;
            case R.id.bd_phone_tv:
                // Checks the stored value again, so the bind page opens only while no number is
                // bound.
                if (ValidateUtils.isAnyBlank(new String[] {userPrefs.getPhoneBind()})) {
                    Bundle bundle = new Bundle();
                    bundle.putString("activityType", "phoneBD");
                    startActivityWithBundle(LoginPhoneAcitivity.class, bundle);
                }
                break;
        }
    }


    /**
     * Repeats the bound branch of initData and also saves the number, so reopening the page shows
     * the same state. Blank text is ignored.
     */
    public void onEventMainThread(TextBean textBean) {
        String phone = textBean.getText();
        if (!ValidateUtils.isAnyBlank(new String[] {phone})) {
            boundPhoneText.setText(phone);
            userPrefs.setPhoneBind(phone);
            bindTipText.setText(R.string.my_ybd_phone_ts);
            boundLayout.setVisibility(View.VISIBLE);
            bindPhoneBtn.setVisibility(View.GONE);
            ToastUtil.show(SecurityNewActivity.this, getString(R.string.phone_bind_success));
        }
    }
}
