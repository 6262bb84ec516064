/*
 * Lets a user apply to become a host by verifying a phone number with an SMS code. Requesting a
 * code stores the typed phone, validates it, starts a countdown on the code button and sends a
 * signed request of type 1. Submitting checks that a phone was stored and a code was typed, then
 * posts a signed verification request whose callback can read the phone through getPhone. Submit
 * uses the phone captured when the code was requested, not the field text at submit time.
 */
package com.torrizo.shop.live.activity.live;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.http.HttpUtil;

import app.live.gift.ValidateUtils;
import app.live.gift.SmsCountDownTimer;
import app.live.gift.Md5Util;
import app.live.gift.ClickTracker;
import app.live.gift.ToastUtil;
import app.live.gift.CaptchaVerifyCallback;
import app.live.gift.CaptchaSendCallback;

/**
 * 认证主播界面
 *
 */
public class AskForLiveActivity extends BaseActivity implements View.OnClickListener {

    private EditText phoneInput;
    private EditText codeInput;
    private TextView codeButton;
    private TextView submitButton;

    /**
     * Assigned only in getVerifyCode and read by submitCode and getPhone; null before any code
     * request.
     */
    private String phone;
    private String code;

    /**
     * Static accessor for CaptchaVerifyCallback.
     */
    public static String getPhone(AskForLiveActivity activity) {
        return activity.phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_for_live);
        initViews();
        initData();

    }

    @Override
    protected void initViews() {
        titleCenter = (TextView) findViewById(R.id.title_btn_center);
        phoneInput = (EditText) findViewById(R.id.ask_for_live_phone);
        codeInput = (EditText) findViewById(R.id.ask_for_live_code);
        codeButton = (TextView) findViewById(R.id.ask_for_live_code_btn);
        submitButton = (TextView) findViewById(R.id.ask_for_live_btn);
        codeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        titleCenter.setText(getString(R.string.ask_for_live_title));
        setCodeButtonEnabled(true);
    }

    /**
     * Disabled means the grey background and not clickable; enabled means the selector background
     * and clickable.
     */
    private void setCodeButtonEnabled(Boolean enabled) {
        if (enabled) {
            codeButton.setBackgroundResource(R.drawable.selector_ask_for_live_btn);
        } else {
            codeButton.setBackgroundResource(R.drawable.live_ask_btn_bg_hui);
        }
        codeButton.setClickable(enabled);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_btn_left_layout:
                finish();
                break;

            case R.id.ask_for_live_code_btn:
                getVerifyCode();
                break;

            case R.id.ask_for_live_btn:
                ClickTracker.track(v);
                submitCode();
                break;
        }
    }

    /**
     * 点击提交按钮
     */
    private void submitCode() {
        code = codeInput.getText().toString();
        // A blank phone means no code was requested yet, so the user is asked to enter a phone
        // first.
        if (ValidateUtils.isAnyBlank(phone)) {
            ToastUtil.showWarning(this, getString(R.string.ask_for_live_input_phone));
            return;
        }
        if (ValidateUtils.isAnyBlank(code)) {
            ToastUtil.showWarning(this, getString(R.string.ask_for_live_check_hint));
            return;
        }

        // The md5 input is the key prefix followed by phone, code, type 1 and the timestamp; the
        // same timestamp is also sent as a parameter.
        String timestamp = System.currentTimeMillis() + "";
        String md5 = Md5Util.md5("MD5_KEY_PLACEHOLDER" + phone + code + "1" + timestamp);
        StringBuffer sb = new StringBuffer(HttpUtil.validCaptchaUrl);
        sb.append("?phone=").append(phone).append("&captcha=").append(code).append("&type=")
                .append("1").append("&timestamp=").append(timestamp).append("&md5=").append(md5);
        HttpUtil.postRequest(sb.toString(), new CaptchaVerifyCallback(this));
    }



    /**
     * 点击获取验证码 后 ,获取验证码
     */
    public void getVerifyCode() {

        phone = phoneInput.getText().toString();
        // The rejected text is already stored in phone, but no timer starts and no request is
        // sent.
        if (!ValidateUtils.isPhoneNumber(phone)) {
            ToastUtil.showWarning(this, getString(R.string.ask_for_live_input_phone));
            return;
        }

        // The countdown gets the button, a retry text and the enabled background; the grey
        // background is applied right after it starts.
        SmsCountDownTimer smsCountDownTimer = new SmsCountDownTimer(this, codeButton,
                R.string.logo_code_again, R.drawable.selector_ask_for_live_btn);
        smsCountDownTimer.start();
        // The code field is enabled only once a code has been requested.
        codeInput.setEnabled(true);
        codeButton.setBackgroundResource(R.drawable.live_ask_btn_bg_hui);

        requestAskLive();

    }

    private void requestAskLive() {
        // The hash order here is type 1, phone, then timestamp after the key prefix. submitCode
        // hashes phone and code before the type.
        String timestamp = System.currentTimeMillis() + "";
        String md5 = Md5Util
                .md5("MD5_KEY_PLACEHOLDER" + "1" + phone + timestamp);

        StringBuffer sb = new StringBuffer(HttpUtil.sendCaptchaUrl);
        sb.append("?type=").append("1")
                .append("&phone=").append(phone)
                .append("&timestamp=").append(timestamp)
                .append("&md5=").append(md5);

        HttpUtil.postRequest(sb.toString(), new CaptchaSendCallback(this));
    }


}
