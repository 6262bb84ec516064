/*
 * Sends a text-only Weibo share and reports the outcome. onCreate builds the text from the
 * configured live share content, liveName and shareUrl. It sends the text through the shared Weibo
 * API, choosing a multi-message or single-message request by the API level that the installed
 * client reports, and finishes at once when no supporting client is found. Weibo returns through
 * onNewIntent into onResponse, which posts a ShareResultEvent and closes the screen. The paused
 * flag also closes the screen when the user comes back without a result.
 */
package com.torrizo.shop.live.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.constant.WBConstants;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.helper.ShareConfigManager;
import com.torrizo.shop.live.helper.ShareContent;

import app.live.gift.EventCenter;
import app.live.gift.ShareHelper;
import common.ShareResultEvent;

public class SiNaShareActivity extends Activity implements IWeiboHandler.Response {
    /**
     * Set once the screen has been paused, for example while the Weibo client is in front. The
     * next onResume then finishes this activity.
     */
    private boolean paused;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        paused = false;
        String url = getIntent().getStringExtra("shareUrl");
        String liveName = getIntent().getStringExtra("liveName");
        ShareContent info = ShareConfigManager.getShareContent(ShareConfigManager.ShareType.LIVING);
        // When this check fails, the else branch finishes the activity and shows a toast.
        if (MyApplication.mWeiboShareAPI.isWeiboAppSupportAPI()) {
            int suppotApi = MyApplication.mWeiboShareAPI.getWeiboAppSupportAPI();
            // Clients that report this level or higher get SendMultiMessageToWeiboRequest; older
            // ones get the single-message request carrying the same text.
            if (suppotApi >= 10351) {
                WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
                TextObject text = new TextObject();
                // The link is appended straight after the share text, with no separator between
                // them.
                text.text = buildShareText(info, liveName) + url;
                weiboMessage.textObject = text;
                SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
                // 用transaction唯一标识一个请求
                request.transaction = String.valueOf(System.currentTimeMillis());
                request.multiMessage = weiboMessage;
                MyApplication.mWeiboShareAPI.sendRequest(this, request);
            } else {
                WeiboMessage weiboMessage = new WeiboMessage();
                TextObject text = new TextObject();
                text.text = buildShareText(info, liveName) + url;
                weiboMessage.mediaObject = text;
                // 2. 初始化从第三方到微博的消息请求
                SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
                // 用transaction唯一标识一个请求
                request.transaction = String.valueOf(System.currentTimeMillis());
                request.message = weiboMessage;
                // 3. 发送请求消息到微博，唤起微博分享界面
                MyApplication.mWeiboShareAPI.sendRequest(this, request);
            }
        } else {
            finish();
            Toast.makeText(this, "未安装客户端", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The first onResume comes after onCreate while paused is still false, so only a return
        // after leaving the screen finishes it.
        if (paused) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        MyApplication.mWeiboShareAPI.handleWeiboResponse(intent, this);
    }

    @Override
    public void onResponse(BaseResponse baseResp) {
        // A success posts code 0, while cancel, failure and any other code post 1. The screen
        // finishes in every case, so one result ends the share.
        switch (baseResp.errCode) {
            case WBConstants.ErrorCode.ERR_OK:
                EventCenter.getInstance().post(new ShareResultEvent(0));
                break;
            case WBConstants.ErrorCode.ERR_CANCEL:
                EventCenter.getInstance().post(new ShareResultEvent(1));
                break;
            case WBConstants.ErrorCode.ERR_FAIL:
            default:
                EventCenter.getInstance().post(new ShareResultEvent(1));
                break;
        }
        finish();
    }

    /**
     * The configured live share text with liveName put into its template, as on the other share
     * screens (ShareHelper.buildShareContent). An empty liveName gives "".
     */
    private String buildShareText(ShareContent info, String liveName) {
        return ShareHelper.buildShareContent(info, liveName);
    }
}
