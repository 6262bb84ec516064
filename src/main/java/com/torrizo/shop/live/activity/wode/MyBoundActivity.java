/*
 * Lets the user link a phone number or a WeChat, QQ or Sina account to their profile. Each social
 * click handler checks that the platform app is installed, stores the platform code in bindType
 * and starts authorization with a ShareAuthListener holding this activity. That listener can read
 * the code through getPlatformType and hand credentials back through sendBind, which queues a
 * request with message id 10004. The 10004 response arrives through EventBus and is read against
 * bindType, so bindType must stay unchanged until that response is handled. Phone binding ends in
 * the TextBean event handler instead.
 */
package com.torrizo.shop.live.activity.wode;

import android.os.Bundle;
import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseShareActivity;
import com.torrizo.shop.live.activity.login.LoginPhoneAcitivity;

import app.live.gift.AuthHelper;
import app.live.gift.PlatformTokenRequest;
import app.live.gift.ProtocolRegistry;
import app.live.gift.ResponseHolderBean;
import app.live.gift.ResultResponse;
import app.live.gift.ShareAuthListener;
import app.live.gift.ShareHelper;
import app.live.gift.TaskManager;
import app.live.gift.TertiaryRegistry;
import app.live.gift.TextBean;
import app.live.gift.ToastUtil;
import app.live.gift.ValidateUtils;
import app.live.gift.EventBus;

public class MyBoundActivity extends BaseShareActivity {
    /**
     * Set by onResume and onPause; a bind response that arrives while this is true is dropped, not
     * deferred.
     */
    private boolean isPaused;
    /**
     * Platform code chosen by the last click: 2 QQ, 3 WeChat, 4 Sina; stays 0 until a platform
     * click succeeds its install check.
     */
    private int bindType;

    /**
     * Static accessors for ShareAuthListener.
     */
    public static int getPlatformType(MyBoundActivity activity) {
        return activity.bindType;
    }

    public static void sendBind(MyBoundActivity activity, int platform, String uid, String access_token, String openid) {
        // Forwards the listener's credentials to the private sendBindRequest.
        activity.sendBindRequest(platform, uid, access_token, openid);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wode_bound);
        initViews();
        initData();
        // Paired with EventBus.getDefault().unregister(this) in onDestroy; keep both calls together.
        EventBus.getDefault().register(this);
        TertiaryRegistry.register();
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        isPaused = false;
        super.onResume();
    }

    @Override
    protected void onPause() {
        isPaused = true;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber registered in onCreate, so no event is posted to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    public void onClickBack(View view) {
        finish();
    }

    public void onClickBDPhone(View view) {
        Bundle mBundle = new Bundle();
        // No activity result is read here; a successful phone bind is finished by
        // onEventMainThread(TextBean).
        mBundle.putString("activityType", "phoneBD");
        startActivityWithBundle(LoginPhoneAcitivity.class, mBundle);
    }

    public void onClickBDWX(View view) {
        // If the app is missing, nothing happens and bindType keeps its previous value.
        if (ShareHelper.checkInstalled(this, SHARE_MEDIA.WEIXIN)) {
            // Set before authorizing so the listener reading getPlatformType sees this platform.
            bindType = 3;
            authorizePlatform(SHARE_MEDIA.WEIXIN);
        }
    }

    public void onClickBDQQ(View view) {
        if (ShareHelper.checkInstalled(this, SHARE_MEDIA.QQ)) {
            bindType = 2;
            authorizePlatform(SHARE_MEDIA.QQ);
        }
    }

    public void onClickBDXL(View view) {
        if (ShareHelper.checkInstalled(this, SHARE_MEDIA.SINA)) {
            bindType = 4;
            authorizePlatform(SHARE_MEDIA.SINA);
        }
    }

    private void authorizePlatform(SHARE_MEDIA platform) {
        AuthHelper.authorize(false, this, platform, new ShareAuthListener(this));
    }

    private void sendBindRequest(int platform, String uid, String access_token, String openid) {
        // Built from message id 10004, the same id the response handler below matches on.
        PlatformTokenRequest request =
                (PlatformTokenRequest) ProtocolRegistry.createRequest(
                        10004);
        request.setPlatform(platform);
        request.setPlatformAccount(uid);
        // The access token goes into verifiedInfo and the openid into token; the handler does not
        // check these values.
        request.setVerifiedInfo(access_token);
        request.setToken(openid);
        TaskManager.getInstance().addRequest(request);
    }

    public void onEventMainThread(ResponseHolderBean data) {
        // Every ResponseHolderBean posted reaches this method; only message id 10004 is handled.
        if (10004 == data.getResponse().getMessageId()) {
            ResultResponse response = (ResultResponse) data.getResponse();
            if (!isPaused) {
                // Result 1 stores the bound flag for the current platform, shows a toast and
                // finishes; if bindType is none of 2 to 4 it still finishes, with no toast.
                if (response.getResult() == 1) {
                    if (bindType == 2) {
                        userConfig.setQqBind("qq_bing");
                        ToastUtil
                                .show(this, getString(R.string.qq_bind_success));
                    } else if (bindType == 3) {
                        userConfig.setWxBind("wx_bing");
                        ToastUtil.show(this,
                                getString(R.string.wechat_bind_success));
                    } else if (bindType == 4) {
                        userConfig.setXlBind("xl_bing");
                        ToastUtil.show(this,
                                getString(R.string.sina_bind_success));
                    }
                    finish();
                } else if (response.getResult() == 2) {
                    String title = "";
                    if (bindType == 2) {
                        title = getString(R.string.account_qq);
                    } else if (bindType == 3) {
                        title = getString(R.string.account_wx);
                    } else if (bindType == 4) {
                        title = getString(R.string.account_xlwb);
                    }
                    ToastUtil.show(this,
                            String.format(
                                    getString(R.string.mybd_qt_toast), title));
                } else {
                    ToastUtil
                            .show(this, getString(R.string.bind_error_tips));
                }
            }
        }
    }

    public void onEventMainThread(TextBean data) {
        String numberText = data.getText();
        String[] args = new String[]{numberText};
        // Text that ValidateUtils counts as blank is ignored; unlike the bind response, this event
        // is handled even while paused.
        if (!ValidateUtils.isAnyBlank(args)) {
            userConfig.setPhoneBind(numberText);
            ToastUtil.show(this,
                    getString(R.string.phone_bind_success));
            finish();
        }
    }
}
