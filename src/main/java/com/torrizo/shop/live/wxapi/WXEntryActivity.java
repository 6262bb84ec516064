/*
 * Has no members of its own, so all behavior comes from WXCallbackActivity.
 */
package com.torrizo.shop.live.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
