/*
 * Shows and changes the account's links to a phone number and to QQ, WeChat and Sina Weibo,
 * reading the current state from the userPrefs login and bind values. initData paints each button
 * from those values. onClick then opens the phone binding page, starts third-party authorization
 * or sends an unbind request, and records the chosen platform in bindType. Replies arrive on
 * EventBus as a ResponseHolderBean (command 10004 for bind, 10041 for unbind) or as a TextBean
 * carrying a newly bound phone number, and onEventMainThread updates both the buttons and
 * userPrefs so the stored values and the screen match. bindType is the only link between a click
 * and its reply, so the platform clicked last decides how a reply is applied.
 */
package com.torrizo.shop.live.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseShareActivity;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.activity.login.LoginPhoneAcitivity;
import com.torrizo.shop.live.dto.UserDTO;

import app.live.gift.TextBean;
import app.live.gift.ResponseHolderBean;
import app.live.gift.ProtocolRegistry;
import app.live.gift.TertiaryRegistry;
import app.live.gift.PlatformTokenRequest;
import app.live.gift.CountRequest;
import app.live.gift.ResultResponse;
import app.live.gift.CodeResponse;
import app.live.gift.TaskManager;
import app.live.gift.ValidateUtils;
import app.live.gift.ShareHelper;
import app.live.gift.ToastUtil;
import app.live.gift.EventBus;
import app.live.gift.AuthHelper;
import app.live.gift.ShareLoginListener;

/**
 * 账号与安全设置页
 */
public class SecurityActivity extends BaseShareActivity
        implements View.OnClickListener {

    private TextView phoneNumText;
    private TextView phoneBtn, qqBtn, wxBtn, xlBtn;
    private static int lastBindType = -1;
    /**
     * Platform code of the last clicked social button: 2 for QQ, 3 for WeChat, 4 for Sina Weibo,
     * and 0 before any click. It stays set after the click and is read again when the bind or
     * unbind reply arrives. It is also the count sent in the unbind request.
     */
    private int bindType;

    /**
     * Resolved once in onCreate before initViews and initData run, because every button-state
     * method below uses them.
     */
    private int grayColor, whiteColor;
    /**
     * True between onPause and onResume. Bind replies that arrive while it is true are dropped
     * without touching the buttons or userPrefs.
     */
    private boolean paused;

    /**
     * Static access to the platform code of a given instance; it returns 0 until a social button
     * has been clicked.
     */
    public static int getBindType(SecurityActivity activity) {
        return activity.bindType;
    }

    /**
     * Static entry that sends the bind request on a given instance; platform, account,
     * verifiedInfo and token go unchanged into the 10004 request.
     */
    public static void requestBind(SecurityActivity activity, int platform, String platformAccount,
            String verifiedInfo, String token) {
        activity.sendBindRequest(platform, platformAccount, verifiedInfo, token);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wode_security);

        // Gray marks the linked states (account_jiebang, account_ybang) and white marks the
        // not-linked account_bangding state.
        grayColor = getResources().getColor(R.color.color_huise_two);
        whiteColor = getResources().getColor(R.color.color_white);

        // initViews must run first, because initData writes into the views it looks up.
        initViews();
        initData();
        // Registered from onCreate until onDestroy, so replies also arrive while the page is
        // paused; the paused flag filters the bind replies.
        EventBus.getDefault().register(this);

        TertiaryRegistry.register();
    }

    @Override
    protected void onResume() {
        paused = false;
        super.onResume();
    }

    @Override
    protected void onPause() {
        paused = true;
        super.onPause();
    }

    @Override
    protected void initViews() {
        titleCenter = (TextView) findViewById(R.id.title_btn_center);
        phoneBtn = (TextView) findViewById(R.id.phone_btn);
        qqBtn = (TextView) findViewById(R.id.qq_btn);
        wxBtn = (TextView) findViewById(R.id.wx_btn);
        xlBtn = (TextView) findViewById(R.id.xl_btn);
        phoneNumText = (TextView) findViewById(R.id.phone_num);

        phoneBtn.setOnClickListener(this);
        qqBtn.setOnClickListener(this);
        wxBtn.setOnClickListener(this);
        xlBtn.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        titleCenter.setText(getString(R.string.account_title));
        // Makes sure the shared MyApplication.userDTO exists, creating an empty one when none is
        // set.
        if (MyApplication.userDTO == null) {
            MyApplication.userDTO = new UserDTO();
        }
        // The phone counts as linked when either the login value or the bind value is non-blank.
        // The number shown is always the bind value, so an account linked only by login shows
        // whatever getPhoneBind holds.
        if (ValidateUtils.isAnyBlank(new String[] {userPrefs.getPhoneLogin()})
                && ValidateUtils.isAnyBlank(new String[] {userPrefs.getPhoneBind()})) {
            showPhoneUnbound();
        }
        else {
            showPhoneBound();
            phoneNumText.setText(userPrefs.getPhoneBind());
        }
        // For each social platform the gray account_jiebang state is shown when its login value or
        // its bind value is non-blank; the white account_bangding state appears only when both are
        // blank. Example: an empty WxLogin with WxBind "wx_bing" reaches the last branch and shows
        // the gray state.
        if (!ValidateUtils.isAnyBlank(new String[] {userPrefs.getWxLogin()})) {
            setWxUnbound();
        }
        else if (ValidateUtils.isAnyBlank(new String[] {userPrefs.getWxBind()})) {
            setWxBound();
        }
        else {
            setWxUnbound();
        }

        // Same rule for QQ: a non-blank getQqLogin or getQqBind gives the gray state.
        if (!ValidateUtils.isAnyBlank(new String[] {userPrefs.getQqLogin()})) {
            setQqUnbound();
        }
        else if (ValidateUtils.isAnyBlank(new String[] {userPrefs.getQqBind()})) {
            setQqBound();
        }
        else {
            setQqUnbound();
        }

        // Same rule for Sina Weibo, using the Xl login and bind values.
        if (!ValidateUtils.isAnyBlank(new String[] {userPrefs.getXlLogin()})) {
            setXlUnbound();
        }
        else if (ValidateUtils.isAnyBlank(new String[] {userPrefs.getXlBind()})) {
            setXlBound();
        }
        else {
            setXlUnbound();
        }
    }

    /**
     * 手机号已绑定
     */
    private void showPhoneBound() {
        phoneBtn.setText(getString(R.string.account_ybang));
        phoneBtn.setTextColor(grayColor);
        phoneBtn.setBackgroundResource(R.drawable.security_wbding);
        // Hiding the button stops a second phone binding from being started on this page.
        // phoneNumText is shown in its place, and the caller fills in the number afterwards.
        phoneBtn.setVisibility(View.GONE);
        phoneNumText.setVisibility(View.VISIBLE);
    }

    /**
     * 手机号未绑定
     */
    private void showPhoneUnbound() {
        // Reverses showPhoneBound: the button is visible with the account_bangding label and
        // phoneNumText is hidden.
        phoneBtn.setVisibility(View.VISIBLE);
        phoneBtn.setText(getString(R.string.account_bangding));
        phoneBtn.setBackgroundResource(R.drawable.security_bding);
        phoneBtn.setTextColor(whiteColor);
        phoneNumText.setVisibility(View.GONE);
    }

    /**
     * qq已绑定，按钮显示解绑
     */
    private void setQqUnbound() {
        // Gray text on the security_wbding background marks the linked state; the WeChat and Weibo
        // variants below use the same look.
        qqBtn.setText(getString(R.string.account_jiebang));
        qqBtn.setTextColor(grayColor);
        qqBtn.setBackgroundResource(R.drawable.security_wbding);
    }

    /**
     * qq未绑定，按钮显示绑定
     */
    private void setQqBound() {
        // White text on security_bding marks the not-linked state, the only state in which a click
        // on this button starts authorization.
        qqBtn.setText(getString(R.string.account_bangding));
        qqBtn.setTextColor(whiteColor);
        qqBtn.setBackgroundResource(R.drawable.security_bding);
    }

    /**
     * 微信已绑定，按钮显示解绑
     */
    private void setWxUnbound() {
        wxBtn.setText(getString(R.string.account_jiebang));
        wxBtn.setTextColor(grayColor);
        wxBtn.setBackgroundResource(R.drawable.security_wbding);
    }

    /**
     * 微信未绑定，按钮显示绑定
     */
    private void setWxBound() {
        wxBtn.setText(getString(R.string.account_bangding));
        wxBtn.setTextColor(whiteColor);
        wxBtn.setBackgroundResource(R.drawable.security_bding);
    }

    /**
     * 微博已绑定，按钮显示解绑
     */
    private void setXlUnbound() {
        xlBtn.setText(getString(R.string.account_jiebang));
        xlBtn.setTextColor(grayColor);
        xlBtn.setBackgroundResource(R.drawable.security_wbding);
    }

    /**
     * 微博未绑定，按钮显示绑定
     */
    private void setXlBound() {
        xlBtn.setText(getString(R.string.account_bangding));
        xlBtn.setTextColor(whiteColor);
        xlBtn.setBackgroundResource(R.drawable.security_bding);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so a destroyed instance no longer receives
        // EventBus replies.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back area in the title bar closes the page.
            case R.id.title_btn_left_layout:
                finish();
                break;
            case R.id.phone_btn:
                // Opens LoginPhoneAcitivity in phoneBD mode only when no phone is linked by login
                // or by bind; otherwise the click does nothing. The number is applied later, when
                // a TextBean event arrives.
                if (ValidateUtils.isAnyBlank(new String[] {userPrefs.getPhoneLogin()})
                        && ValidateUtils.isAnyBlank(new String[] {userPrefs.getPhoneBind()})) {
                    Bundle bundle = new Bundle();
                    bundle.putString("activityType", "phoneBD");
                    startActivityWithBundle(LoginPhoneAcitivity.class, bundle);
                }
                break;
            case R.id.wx_btn:
                // bindType is set before any check, so even a click that ends up doing nothing
                // changes which platform a pending reply is applied to.
                bindType = 3;
                // Accounts that log in with WeChat are left alone. Otherwise a blank bind value
                // starts authorization, and a non-blank one sends unbind request 10041 with count
                // 3.
                if (ValidateUtils.isAnyBlank(new String[] {userPrefs.getWxLogin()})) {
                    if (ValidateUtils.isAnyBlank(new String[] {userPrefs.getWxBind()})) {
                        // When checkInstalled reports that WeChat is not installed, nothing is
                        // sent.
                        if (ShareHelper.checkInstalled(SecurityActivity.this, SHARE_MEDIA.WEIXIN)) {
                            startThirdPartyAuth(SHARE_MEDIA.WEIXIN);
                        }
                    }
                    else {//解绑流程
                        sendUnbindRequest(bindType);
                    }
                }
                break;
            case R.id.qq_btn:
                lastBindType = 0;
                // Same flow for QQ, with code 2 and SHARE_MEDIA.QQ.
                bindType = 2;
                if (ValidateUtils.isAnyBlank(new String[] {userPrefs.getQqLogin()})) {
                    if (ValidateUtils.isAnyBlank(new String[] {userPrefs.getQqBind()})) {
                        if (ShareHelper.checkInstalled(SecurityActivity.this, SHARE_MEDIA.QQ)) {
                            startThirdPartyAuth(SHARE_MEDIA.QQ);
                        }
                    }
                    else {//解绑流程
                        sendUnbindRequest(bindType);
                    }
                }
                break;
            case R.id.xl_btn:
                lastBindType = 2;
                // Same flow for Sina Weibo, with code 4 and SHARE_MEDIA.SINA.
                bindType = 4;
                if (ValidateUtils.isAnyBlank(new String[] {userPrefs.getXlLogin()})) {
                    if (ValidateUtils.isAnyBlank(new String[] {userPrefs.getXlBind()})) {
                        if (ShareHelper.checkInstalled(SecurityActivity.this, SHARE_MEDIA.SINA)) {
                            startThirdPartyAuth(SHARE_MEDIA.SINA);
                        }
                    }
                    else {//解绑流程
                        sendUnbindRequest(bindType);
                    }
                }
                break;
        }
    }

    private void startThirdPartyAuth(SHARE_MEDIA media) {
        boolean isLogin = false;
        // Passes false as the login flag and hands the authorization result to a
        // ShareLoginListener built around this activity.
        AuthHelper.authorize(isLogin, SecurityActivity.this, media, new ShareLoginListener(this));
    }

    /**
     * 绑定
     */
    private void sendBindRequest(int platform, String platformAccount, String verifiedInfo,
            String token) {
        // The request object comes from the registry by command number 10004, the same number
        // onEventMainThread matches for the reply. The cast expects the registry to return a
        // PlatformTokenRequest for that number.
        PlatformTokenRequest platformTokenRequest =
                (PlatformTokenRequest) ProtocolRegistry.createRequest(10004);
        platformTokenRequest.setPlatform(platform);
        platformTokenRequest.setPlatformAccount(platformAccount);
        platformTokenRequest.setVerifiedInfo(verifiedInfo);
        platformTokenRequest.setToken(token);
        // The request is queued on the shared TaskManager and nothing is shown here; the outcome
        // arrives later as a ResponseHolderBean event.
        TaskManager.getInstance().addRequest(platformTokenRequest);
    }

    /**
     * 解绑
     */
    private void sendUnbindRequest(int count) {
        // Unbind is command 10041 and carries only the platform code in its count field, for
        // example 2 for QQ.
        CountRequest unbindRequest =
                (CountRequest) ProtocolRegistry.createRequest(10041);
        unbindRequest.setCount(count);
        TaskManager.getInstance().addRequest(unbindRequest);
    }

    /**
     * Runs on the main thread for every ResponseHolderBean posted on EventBus; only commands 10004
     * and 10041 are handled, and any other command is ignored.
     */
    public void onEventMainThread(ResponseHolderBean responseHolder) {
        if (10004 == responseHolder.getResponse().getCommand()) {
            ResultResponse response = (ResultResponse) responseHolder.getResponse();
            // Bind replies are dropped while the page is paused, so neither the buttons nor
            // userPrefs change.
            if (!paused) {
                // Result 1 means success, 2 shows user_exist, and any other value shows the
                // generic bind_error_tips message.
                if (response.getResult() == 1) {
                    // The platform that succeeded is taken from bindType, not from the reply.
                    if (bindType == 2) {
                        setQqUnbound();
                        // Any non-blank value works as the stored marker, because initData only
                        // tests whether the bind value is blank.
                        userPrefs.setQqBind("qq_bing");
                        ToastUtil.show(SecurityActivity.this,
                                getString(R.string.qq_bind_success));
                    }
                    else if (bindType == 3) {
                        setWxUnbound();
                        userPrefs.setWxBind("wx_bing");
                        ToastUtil.show(SecurityActivity.this,
                                getString(R.string.wechat_bind_success));
                    }
                    else if (bindType == 4) {
                        setXlUnbound();
                        userPrefs.setXlBind("xl_bing");
                        ToastUtil.show(SecurityActivity.this,
                                getString(R.string.sina_bind_success));
                    }
                }
                else if (response.getResult() == 2) {
                    ToastUtil.show(SecurityActivity.this, getString(R.string.user_exist));
                }
                else {
                    ToastUtil.show(SecurityActivity.this, getString(R.string.bind_error_tips));
                }
            }
        }
        else if (10041 == responseHolder.getResponse().getCommand()) {
            // Unlike bind replies, unbind replies are handled even while the page is paused.
            CodeResponse unbindResponse = (CodeResponse) responseHolder.getResponse();
            // Code 1 means success. Clearing the bind value to an empty string makes initData show
            // the not-linked state the next time the page opens.
            if (unbindResponse.getCode() == 1) {
                if (bindType == 2) {
                    userPrefs.setQqBind("");
                    setQqBound();
                    ToastUtil.show(SecurityActivity.this,
                            getString(R.string.qq_unbind_success));
                }
                else if (bindType == 3) {
                    userPrefs.setWxBind("");
                    setWxBound();
                    ToastUtil.show(SecurityActivity.this,
                            getString(R.string.wechat_unbind_success));
                }
                else if (bindType == 4) {
                    userPrefs.setXlBind("");
                    setXlBound();
                    ToastUtil.show(SecurityActivity.this,
                            getString(R.string.sina_unbind_success));
                }
            }
            else {
                // Any other code shows bind_not_unbind and leaves both userPrefs and the buttons
                // unchanged.
                ToastUtil.show(SecurityActivity.this, getString(R.string.bind_not_unbind));
            }
        }
    }

    /**
     * A TextBean with non-blank text is taken as a newly bound phone number: the view switches to
     * the bound state and userPrefs stores the number as the bind value. Blank text is ignored.
     */
    public void onEventMainThread(TextBean textBean) {
        String phone = textBean.getText();
        if (!ValidateUtils.isAnyBlank(new String[] {phone})) {
            showPhoneBound();
            phoneNumText.setText(phone);
            userPrefs.setPhoneBind(phone);
            ToastUtil.show(SecurityActivity.this, getString(R.string.phone_bind_success));
        }
    }

}
