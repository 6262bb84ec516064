/*
 * Shows the share options after an order post and sends the goods image, name and link to the
 * chosen social platform. onCreate reads the order item, post id and entry tag from the intent,
 * then binds the five platform buttons. Each click builds its text from the MB_SHARE share config
 * and hands it to shareTo, which launches the share with a result listener. Leaving the screen, by
 * back key or title button, either posts ReturnEvent or opens the circle screen, depending on the
 * entry tag.
 */
package com.torrizo.shop.live.circleofmiao.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseShareActivity;
import com.torrizo.shop.live.circleofmiao.model.OrderPageBean;
import com.torrizo.shop.live.helper.ShareConfigManager;
import com.torrizo.shop.live.helper.ShareContent;
import com.torrizo.shop.live.http.HttpUtil;

import app.live.gift.EventHub;
import app.live.gift.IntentNavigator;
import app.live.gift.ShareHelper;
import app.live.gift.ShareLauncher;
import app.live.gift.ShareResultListener;
import app.live.gift.Throttle;
import app.live.gift.ValidateUtils;

/**
 * 分享跳板
 */

public class ShareSuccessActivity extends BaseShareActivity implements View.OnClickListener {

    private OrderPageBean.OrderPageItem orderItem;//商品数据
    /**
     * Stays empty when the intent carries no order item, so a share then goes out with no goods
     * name and falls back to the icon image.
     */
    private String goodsImg = "";//商品图
    private String goodsName = "";//商品名称
    /**
     * Link to the post, built as the circle share base URL followed by the mbqId extra; stays
     * empty without an order item.
     */
    private String shareUrl = "";
    /**
     * Set by the caller. 1 means return by posting an event; any other value, including the
     * default 0, means open the circle screen.
     */
    private int enterTag;
    private View shareTitleLeftLayout;
    private LinearLayout qqLayout, qqZoneLayout, wxLayout, wxZoneLayout, xlLayout;


    /**
     * Posted on leaving when enterTag is 1, so the screen that opened this one can reload its feed
     * instead of a new circle screen being started.
     */
    public class ReturnEvent {
    }

    /**
     * Posted by ShareResultListener on the event bus when a share succeeded, just before this screen closes.
     */
    public class ShareEvent {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_success);
        orderItem = (OrderPageBean.OrderPageItem) getIntent().getSerializableExtra("OrderPageItem");
        if (orderItem != null) {
            goodsImg = orderItem.getGoodsImg();
            goodsName = orderItem.getGoodsName();
            shareUrl = HttpUtil.circleShareUrl + getIntent().getStringExtra("mbqId");
        }
        enterTag = getIntent().getIntExtra("ENTER_TAG", 0);
        initViews();
        initData();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initViews() {
        titleCenter = (TextView) findViewById(R.id.title_btn_center);
        shareTitleLeftLayout = findViewById(R.id.title_btn_left_layout);
        qqLayout = (LinearLayout) findViewById(R.id.onClickQQ);
        qqZoneLayout = (LinearLayout) findViewById(R.id.onClickQQZone);
        wxLayout = (LinearLayout) findViewById(R.id.onClickWx);
        wxZoneLayout = (LinearLayout) findViewById(R.id.onClickWXZone);
        xlLayout = (LinearLayout) findViewById(R.id.onClickXL);
    }

    @Override
    protected void initData() {
        shareTitleLeftLayout.setOnClickListener(this);
        titleCenter.setText(getString(R.string.mbq_shareSuccess_title));
        qqLayout.setOnClickListener(this);
        qqZoneLayout.setOnClickListener(this);
        wxLayout.setOnClickListener(this);
        wxZoneLayout.setOnClickListener(this);
        xlLayout.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super, which finishes the activity, so the return event or the circle
        // navigation follows the close.
        registerModelTypes();
    }

    /**
     * 点击返回按钮
     */
    private void registerModelTypes() {
        if (enterTag == 1) {
            EventHub.getDefault().post(new ReturnEvent());
        } else {
            IntentNavigator.startMyCircle(this);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_btn_left_layout:// 标题返回按钮
                registerModelTypes();
                // Unlike the back key, whose super call already closes the screen, the title
                // button must finish it itself after routing the return.
                finish();
                break;


            case R.id.onClickQQ://qq好友
                // When the platform check fails, this method does nothing; any message to the user
                // is left to ShareHelper.checkInstalled.
                if (ShareHelper.checkInstalled(this, SHARE_MEDIA.QQ)) {
                    ShareContent shareContent = ShareConfigManager.getShareContent(ShareConfigManager.ShareType.MB_SHARE);
                    String title = shareContent.getTitle();
                    String content = ShareHelper.buildShareContent(shareContent, goodsName);
                    shareTo(SHARE_MEDIA.QQ.toSnsPlatform().mPlatform, content, goodsImg, shareUrl, title);
                }
                break;
            case R.id.onClickQQZone://qq空间
                // The QQ zone entry shares through the QQ app, so it checks for QQ rather than for
                // a separate zone platform.
                if (ShareHelper.checkInstalled(this, SHARE_MEDIA.QQ)) {
                    ShareContent shareContent = ShareConfigManager.getShareContent(ShareConfigManager.ShareType.MB_SHARE);
                    String title = shareContent.getTitle();
                    String content = ShareHelper.buildShareContent(shareContent, goodsName);
                    shareTo(SHARE_MEDIA.QZONE.toSnsPlatform().mPlatform, content, goodsImg, shareUrl, title);
                }
                break;
            case R.id.onClickWx://微信好友
                if (ShareHelper.checkInstalled(this, SHARE_MEDIA.WEIXIN)) {
                    ShareContent shareContent = ShareConfigManager.getShareContent(ShareConfigManager.ShareType.MB_SHARE);
                    String title = shareContent.getTitle();
                    String content = ShareHelper.buildShareContent(shareContent, goodsName);
                    shareTo(SHARE_MEDIA.WEIXIN.toSnsPlatform().mPlatform, content, goodsImg, shareUrl, title);
                }
                break;
            case R.id.onClickWXZone://微信朋友圈
                if (ShareHelper.checkInstalled(this, SHARE_MEDIA.WEIXIN_CIRCLE)) {
                    ShareContent shareContent = ShareConfigManager.getShareContent(ShareConfigManager.ShareType.MB_SHARE);
                    // The moments entry sends the built content as both title and text, whereas
                    // the other entries use the configured title.
                    String title = ShareHelper.buildShareContent(shareContent, goodsName);
                    String content = ShareHelper.buildShareContent(shareContent, goodsName);
                    shareTo(SHARE_MEDIA.WEIXIN_CIRCLE.toSnsPlatform().mPlatform, content, goodsImg, shareUrl, title);
                }
                break;
            case R.id.onClickXL://新浪微博
                // Sina is also skipped while Throttle.isRateLimited(3000) returns true.
                if (ShareHelper.checkInstalled(this, SHARE_MEDIA.SINA) && !Throttle.isRateLimited(3000)) {
                    ShareContent shareContent = ShareConfigManager.getShareContent(ShareConfigManager.ShareType.MB_SHARE);
                    String title = shareContent.getTitle();
                    // For Sina the link is appended to the text and an empty URL is passed, so the
                    // link travels only inside the post body.
                    String content = ShareHelper.buildShareContent(shareContent, goodsName) + shareUrl;
                    shareTo(SHARE_MEDIA.SINA.toSnsPlatform().mPlatform, content, goodsImg, "", title);
                }
                break;
            default:
                break;
        }


    }

    /**
     * A blank image URL falls back to the app icon drawable; otherwise the URL itself is wrapped
     * for the share SDK. A new ShareResultListener bound to this activity receives the outcome.
     */
    public void shareTo(SHARE_MEDIA platform, String shareText, String imgUrl, String url, String title) {


        ShareLauncher.share(this, platform, shareText, ValidateUtils.isAnyBlank(imgUrl) ? new UMImage(getApplicationContext(), R.drawable.icon) : new UMImage(getApplicationContext(), imgUrl), url, title, new ShareResultListener(this));
    }
}
