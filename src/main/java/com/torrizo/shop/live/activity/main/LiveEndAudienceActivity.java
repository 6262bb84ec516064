/*
 * Shows viewers the end screen of a live broadcast. onCreate reads the host's name, image,
 * certification badge and viewer count from Intent extras, and initViews then initData put them on
 * screen. The follow button flips a local followed flag and sends a follow or unfollow request
 * through TaskManager. Replies to those requests come back through EventCenter to
 * onEventMainThread, matched by command id. Four share buttons feed one private share method that
 * builds the live-end text and hands it to ShareHelper2, and Weibo results reach onResponse
 * through handleWeiboResponse.
 */
package com.torrizo.shop.live.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.constant.WBConstants;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseShareActivity;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.helper.ShareConfigManager;
import com.torrizo.shop.live.helper.ShareContent;
import com.torrizo.shop.live.view.RoundImageView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import app.live.gift.UrlBean;
import app.live.gift.GradeIconUtils;
import app.live.gift.ToastUtil;
import app.live.gift.EventCenter;
import app.live.gift.UserQueryRequest;
import app.live.gift.RelationResponse;
import app.live.gift.ImageLoaderHelper;
import app.live.gift.ImageLoader;
import common.LiveEndQqShareListener;
import common.PageTracker;
import app.live.gift.ProtocolRegistry;
import app.live.gift.TaskManager;
import app.live.gift.ResponseHolderBean;
import app.live.gift.ShareHelper;
import app.live.gift.ShareHelper2;
import app.live.gift.ValidateUtils;
import app.live.gift.UserProfileRequest;
import app.live.gift.RelationStatusResponse;

/**
 * 直播结束观众看到的界面
 */
public class LiveEndAudienceActivity extends BaseShareActivity implements IWeiboHandler.Response {

    private RoundImageView avatarView;
    private ImageView certificationView;
    private TextView liveNameView;
    private TextView seeCountView;
    private TextView followButton;
    private long userId;
    private long seeCount;
    private boolean followed;
    private String bgUrl;
    private String liveName;
    private String thumbImage;
    private int certificationState;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_end_viewer);
        // A missing userId extra falls back to 0, and onClickGzLive then does nothing because it
        // needs userId > 0.
        userId = getIntent().getLongExtra("userId", 0);
        seeCount = getIntent().getLongExtra("seeCount", 0);
        followed = getIntent().getBooleanExtra("gz_gz", false);
        bgUrl = getIntent().getStringExtra("bgUrl");
        liveName = getIntent().getStringExtra("liveName");
        // Without the extra the badge state defaults to 1, which initData passes as it is to
        // GradeIconUtils.
        certificationState = getIntent().getIntExtra("certificationState", 1);
        thumbImage = getIntent().getStringExtra("thumbImage");

        // imageLoader and displayOptions are not declared here, so they are inherited fields. They
        // must be set before initData, which passes them to ImageLoaderHelper.displayImage.
        imageLoader = ImageLoader.getInstance();
        displayOptions = ImageLoaderHelper.createDisplayOptions(true, R.drawable.default_empty_img);

        PageTracker.onLiveEndAudienceCreate();
        EventCenter.getInstance().register(this);
        // initViews must run before initData, which writes into the views that initViews looks up.
        initViews();
        initData();
        // Only a recreated activity rereads the launching Intent for a Weibo result; a running
        // instance gets later results through onNewIntent.
        if (savedInstanceState != null) {
            MyApplication.mWeiboShareAPI.handleWeiboResponse(getIntent(), this);
        }
    }


    @Override
    protected void initViews() {
        seeCountView = (TextView) findViewById(R.id.tv_live_end_viewer_see_count);
        followButton = (TextView) findViewById(R.id.tv_live_end_gz_live);
        avatarView = (RoundImageView) findViewById(R.id.rimg_login_head);
        liveNameView = (TextView) findViewById(R.id.tv_end_live_name);
        certificationView = (ImageView) findViewById(R.id.iv_avatar_certification);
    }

    @Override
    protected void initData() {
        GradeIconUtils.setAuthenticationIcon(certificationView, certificationState);
        seeCountView.setText("" + seeCount);
        // An already-followed host gets no follow button at all, so unfollow can only be reached
        // after a follow tap made on this screen.
        if (followed) {
            followButton.setText(getString(R.string.followed));
            followButton.setVisibility(View.GONE);
        } else {
            followButton.setText(getString(R.string.follow));
        }
        liveNameView.setText(liveName);
        // The background URL is drawn into the round avatar view; a blank or missing URL leaves
        // the layout's own image.
        if (!ValidateUtils.isAnyBlank(new String[]{bgUrl})) {
            ImageLoaderHelper.displayImage(imageLoader, bgUrl, avatarView, displayOptions);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        MyApplication.mWeiboShareAPI.handleWeiboResponse(intent, this);
    }

    /**
     * 微博分享结果回调
     *
     * @param baseResp
     */
    @Override
    public void onResponse(BaseResponse baseResp) {
        if (baseResp != null) {
            // Error codes other than the three handled ones are ignored, and a null response shows
            // nothing.
            switch (baseResp.errCode) {
                case WBConstants.ErrorCode.ERR_OK:
                    Toast.makeText(this,
                            "", Toast.LENGTH_LONG).show();
                    break;
                case WBConstants.ErrorCode.ERR_CANCEL:
                    Toast.makeText(this,
                            "", Toast.LENGTH_LONG).show();
                    break;
                case WBConstants.ErrorCode.ERR_FAIL:
                    Toast.makeText(this,
                            "Error Message: " + baseResp.errMsg, Toast.LENGTH_LONG).show();
                    break;
            }
        }
    }


    /**
     * 关注直播
     *
     * @param userId
     */
    public void follow(long userId) {
        // The command id must match the 12002 tested in onEventMainThread. The cast relies on
        // ProtocolRegistry returning a UserQueryRequest for it.
        UserQueryRequest req = (UserQueryRequest) ProtocolRegistry.createRequest(12002);
        req.setUserId(userId);
        TaskManager.getInstance().addRequest(req);
    }

    /**
     * 取消关注
     *
     * @param userId
     */
    public void unfollow(long userId) {
        // The command id must match the 12005 tested in onEventMainThread. The cast relies on
        // ProtocolRegistry returning a UserProfileRequest for it.
        UserProfileRequest req = (UserProfileRequest) ProtocolRegistry.createRequest(12005);
        req.setUserId(userId);
        TaskManager.getInstance().addRequest(req);
    }


    /**
     * Replies are told apart by command id, and the casts depend on that id. A follow with ret 1,
     * and any unfollow reply, change nothing on screen, because onClickGzLive has already updated
     * the label. Follow ret 0 and 2 only show a toast.
     */
    public void onEventMainThread(ResponseHolderBean rst) {
        if (12002 == rst.getResponse().getCommandId()) {
            System.out.println("-----------------------关注---------------");
            RelationResponse res = (RelationResponse) rst.getResponse();
            if (res.getRet() == 1) {
            } else if (res.getRet() == 0) {
                ToastUtil.showToast(this, "关注失败");
            } else if (res.getRet() == 2) {
                ToastUtil.showToast(this, "不允许关注");
            }
        } else if (12005 == rst.getResponse().getCommandId()) {
            System.out.println("----------------------取消关注--------------" + rst.getResponse().getCommandId());
            RelationStatusResponse res = (RelationStatusResponse) rst.getResponse();
            if (res.getRet() == 1) {
            }
        }

    }

    /**
     * The flag and the label switch at once, and then the matching request is sent; replies in
     * onEventMainThread only add toasts.
     */
    public void onClickGzLive(View v) {
        if (userId > 0) {
            if (this.followed) {
                this.followed = false;
                followButton.setText(getString(R.string.follow));
                unfollow(userId);
            } else {
                this.followed = true;
                followButton.setText(getString(R.string.followed));
                follow(userId);
            }
        }
    }

    public void onClickBackMain(View v) {
        // Posts UrlBean("live") to EventCenter listeners before closing this screen.
        EventCenter.getInstance().post(new UrlBean("live"));
        finish();
    }

    /**
     * QQ分享
     */
    public void onClickLiveEndQQ(View v) {
        // QQ is the only channel here with an image and a result callback; it uses thumbImage when
        // that is set, and bgUrl otherwise.
        share(SHARE_MEDIA.QQ, ShareHelper.buildShareUrl(false, userId + "", "", ""),
                TextUtils.isEmpty(thumbImage) ? bgUrl : thumbImage, liveName, qqListener);
    }

    /**
     * 微信分享
     */
    public void onClickLiveEndWx(View v) {
        // The empty image URL makes share use the app icon, and the null callback means the result
        // is not reported.
        share(SHARE_MEDIA.WEIXIN, ShareHelper.buildShareUrl(false, userId + "", "", ""),
                "",
                liveName, null);

    }

    /**
     * 微信朋友圈分享
     */
    public void onClickLiveEndWXZone(View v) {
        //Live_Video_Prefix::第三方微信接口
        share(SHARE_MEDIA.WEIXIN_CIRCLE, ShareHelper.buildShareUrl(false, userId + "", "", ""),
                "",
                liveName, null);
    }


    /**
     * 新浪微博分享
     */
    public void onClickLiveEndXL(View v) {
        // The share method moves this link into the text for Weibo.
        share(SHARE_MEDIA.SINA, ShareHelper.buildShareUrl(false, userId + "", "", ""), "", liveName, null);
    }

    /**
     * Shares through ShareHelper2 with the configured live-end share text around name. A blank
     * image URL falls back to the app icon. Weibo gets the link in its text and no separate link.
     * A null callback drops the result.
     */
    private void share(SHARE_MEDIA platform, String url, String imageUrl, String name, ShareHelper2.ShareCallback callback) {
        ShareContent content = ShareConfigManager.getShareContent(ShareConfigManager.ShareType.LIVE_END);
        String text = ShareHelper.buildShareContent(content, name);
        // Weibo gets the link inside the text instead of as a separate link. For example, text "T"
        // and url "U" become text "TU" with url "".
        if (platform == SHARE_MEDIA.SINA) {
            text += url;
            url = "";
        }
        UMImage image = ValidateUtils.isAnyBlank(imageUrl) ? new UMImage(getApplicationContext(), R.drawable.icon)
                : new UMImage(getApplicationContext(), imageUrl);
        ShareHelper2.share2(this, platform, text, image, url, content.getTitle(), callback);
    }

    /**
     * This field is initialised while the activity is constructed, so it is set before any click;
     * only the QQ button passes it.
     */
    ShareHelper2.ShareCallback qqListener = new LiveEndQqShareListener(this);
}
