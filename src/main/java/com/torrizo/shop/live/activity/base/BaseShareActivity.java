/*
 * Forwards every activity result to the Umeng share API after the normal handling. Without this, a
 * subclass's share or third-party sign-in callbacks would not fire when the platform screen
 * returns.
 */
package com.torrizo.shop.live.activity.base;

import android.content.Intent;

import com.umeng.socialize.UMShareAPI;

/**
 * Base of the screens that share or sign in through Umeng (QQ, WeChat, Weibo). The platform
 * screens report back through onActivityResult, which the share API has to see.
 */
public abstract class BaseShareActivity extends BaseActivity {

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
