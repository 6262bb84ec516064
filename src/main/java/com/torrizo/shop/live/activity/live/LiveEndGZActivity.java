/*
 * Shows the screen a viewer sees after a live stream ends. onCreate reads the shop name, host
 * name, avatar, room background and ids from Intent extras, then initViews finds the views and
 * initData binds these values to them. Following the host and reopening the room go out as
 * protocol requests through TaskManager. Their replies arrive in onEventMainThread only while the
 * activity is registered, from onCreate to onDestroy. A 13601 reply rewrites shared static room
 * state before opening the live room and closing this screen, and each share handler builds text
 * and a link from the LIVE_END share config.
 */
package com.torrizo.shop.live.activity.live;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseShareActivity;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.activity.main.LiveRoomActivity;
import com.torrizo.shop.live.helper.ShareConfigManager;
import com.torrizo.shop.live.helper.ShareContent;
import com.torrizo.shop.live.tencent.model.CurLiveInfo;
import com.torrizo.shop.live.tencent.model.MySelfInfo;
import com.torrizo.shop.live.view.RoundImageView;
import com.torrizo.shop.live.view.dialog.AppLoadDialog;

import java.math.BigInteger;

import app.live.gift.IntentNavigator;
import app.live.gift.ImageLoaderHelper;
import app.live.gift.ResponseHolderBean;
import app.live.gift.ProtocolRegistry;
import app.live.gift.SecondaryRegistry;
import app.live.gift.UserQueryRequest;
import app.live.gift.Protocol13601;
import app.live.gift.RelationResponse;
import app.live.gift.RelationStatusResponse;
import app.live.gift.RoomDetailResponse;
import app.live.gift.AnchorRoomResponse;
import app.live.gift.TaskManager;
import app.live.gift.ValidateUtils;
import app.live.gift.BitmapUtils;
import app.live.gift.ShareHelper;
import app.live.gift.EventDispatcher;
import app.live.gift.DisplayOptions;
import app.live.gift.ImageLoader;
import app.live.gift.ToastUtil2;
import app.live.gift.ShareHelper2;
import app.live.gift.LiveEndShareListener;

public class LiveEndGZActivity extends BaseShareActivity implements View.OnClickListener {

    private String shopName;

    private RoundImageView headIcon;
    private TextView remarkText;
    private LinearLayout endLayout, backButton;
    private ImageView endImage;
    private TextView followButton, shopNameView;
    /**
     * From the "product_id" extra, 0 when absent; it goes into the room request and into every
     * share link.
     */
    private long productId;
    private String liveHeadUrl;//主播头像
    private String roomBgPic;//房间背景图
    private String liveName;//主播名字
    private long roomId;//主播房间ID
    /**
     * Starts from the "isGz" extra; a successful 12002 reply sets it true and a successful 12005
     * reply sets it false. onClick reads it, but the button label is chosen only once, in
     * initData.
     */
    private boolean isFollowed;
    private long liveUserId;//主播用户ID
    /**
     * Only assigned here, so every buildShareUrl call receives true.
     */
    private boolean shareFlag = true;
    /**
     * Built from a single zero byte, so its value is 0. It is sent as the issue id of the room
     * request and stored as LiveRoomActivity.pendingRoomId.
     */
    private BigInteger zeroId = new BigInteger(new byte[]{(byte) 0x00});
    public DisplayOptions defaultBgOptions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_end_gz);

        // The share handlers use this dialog, so it must exist before any share button can be
        // tapped.
        loadingDialog = new AppLoadDialog.Builder(this)
                .setTitleRes(R.string.loading_data)
                .create();
        imageLoader = ImageLoader.getInstance();
        // Both option sets must be ready before initData, which passes them to displayImage.
        headOptions = ImageLoaderHelper.createDisplayOptions(true, R.drawable.default_phone_icon);
        defaultBgOptions = ImageLoaderHelper.createDisplayOptions(true, R.drawable.live_room_default);
        // Missing long extras fall back to 0 and a missing "isGz" to false; missing strings stay
        // null and are shown or shared as such.
        roomId = getIntent().getLongExtra("roomId", 0);
        shopName = getIntent().getStringExtra("shopName");
        isFollowed = getIntent().getBooleanExtra("isGz", false);
        productId = getIntent().getLongExtra("product_id", 0);

        liveHeadUrl = getIntent().getStringExtra("liveHeadUrl");
        roomBgPic = getIntent().getStringExtra("roomBgPic");
        liveName = getIntent().getStringExtra("liveName");
        liveUserId = getIntent().getLongExtra("liveUserId", 0);

        // initViews must run first because initData writes into the views it finds.
        initViews();
        initData();


        SecondaryRegistry.init();
        // From here until onDestroy, response events reach onEventMainThread.
        EventDispatcher.getInstance().register(this);
    }

    @Override
    protected void initViews() {
        headIcon = (RoundImageView) findViewById(R.id.live_end_icon);
        remarkText = (TextView) findViewById(R.id.live_end_remark);
        endLayout = (LinearLayout) findViewById(R.id.live_end_lin);
        endImage = (ImageView) findViewById(R.id.end_img);
        followButton = (TextView) findViewById(R.id.tv_gz);
        shopNameView = (TextView) findViewById(R.id.shop_name);
        backButton = (LinearLayout) findViewById(R.id.lin_back);
    }

    @Override
    protected void initData() {

        shopNameView.setText(shopName);
        remarkText.setText(liveName);
        // The label follows the value passed in; a later follow reply changes isFollowed but not
        // this text.
        if (isFollowed) {
            followButton.setText(R.string.end_qx_gz);
        } else {
            followButton.setText(R.string.end_gz);
        }
        followButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        // Drawable alpha runs from 0 to 255, so 230 leaves the end panel about 90% opaque (230 /
        // 255 ≈ 0.90).
        endLayout.getBackground().setAlpha(230);
        ImageLoaderHelper.displayImage(imageLoader, roomBgPic, endImage, defaultBgOptions);
        ImageLoaderHelper.displayImage(imageLoader, liveHeadUrl, headIcon, headOptions);

    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching the activity while it is
        // being torn down.
        EventDispatcher.getInstance().unregister(this);
        super.onDestroy();
    }

    //关注主播
    public void followAnchor(long attenToguest) {
        // Sends request type 12002 with the target user id; the reply is handled in the 12002
        // branch of onEventMainThread.
        UserQueryRequest request = (UserQueryRequest) ProtocolRegistry.createRequest(12002);
        request.setUserId(attenToguest);
        TaskManager.getInstance().addRequest(request);
    }

    //获取直播间信息
    public void requestLiveRoom(long productId, BigInteger issueId) {
        // Sends request type 13601 with type 1; its AnchorRoomResponse reply drives the 13601
        // branch of onEventMainThread.
        Protocol13601 request = (Protocol13601)
                ProtocolRegistry.createRequest(13601);
        request.setProductId(productId);
        request.setIssueId(issueId);
        request.setType((short) 1);
        TaskManager.getInstance().addRequest(request);
    }

    /**
     * Chooses the branch by message id and ignores other ids. For 12002 and 12005, a ret of 1
     * counts as success and updates isFollowed; any other ret only shows the failure toast.
     */
    public void onEventMainThread(ResponseHolderBean resp) {
        if (12002 == resp.getResponse().getMessageId()) {
            RelationResponse relationresp = (RelationResponse) resp.getResponse();
            if (relationresp.getRet() == 1) {
                ToastUtil2.showToast(R.string.show_msg_gz_success);
                isFollowed = true;
            } else
                ToastUtil2.showToast(R.string.follow_fail);
        } else if (12005 == resp.getResponse().getMessageId()) {
            RelationStatusResponse relationStatusResponse = (RelationStatusResponse) resp.getResponse();
            if (relationStatusResponse.getRet() == 1) {
                ToastUtil2.showToast(R.string.cancel_follow_success);
                isFollowed = false;
            } else
                ToastUtil2.showToast(R.string.cancel_follow_fail);
        } else if (13601 == resp.getResponse().getMessageId()) {
            AnchorRoomResponse liveRoomResponse = (AnchorRoomResponse) resp.getResponse();
            // Host avatar and name are cleared, so the live room is opened with empty strings for
            // them. Only the ids come from the reply.
            liveHeadUrl = "";//主播头像
            liveUserId = liveRoomResponse.getAnchorId();
            liveName = "";//主播名称
            roomId = liveRoomResponse.getRoomId();
            // Replaces the shared MyApplication.livIngUserDTO with a fresh object holding the host
            // id and an audience of 0.
            RoomDetailResponse livIngUserDTO = new RoomDetailResponse();
            MyApplication.livIngUserDTO = livIngUserDTO;
            MyApplication.livIngUserDTO.setUserIdRoom(liveUserId);
            MyApplication.livIngUserDTO.setAudienceNum(0L);
            LiveRoomActivity.pendingRoomId = zeroId;
            CurLiveInfo.setTitle(" ");
            // The room number is the host user id narrowed to int.
            CurLiveInfo.setRoomNum((int) liveUserId);
            MySelfInfo.getInstance().setIdStatus(0);
            CurLiveInfo.setHostID(liveRoomResponse.getTxCloudId());
            // Preloads the blurred room background into the shared ImageLoader with no listener.
            // It runs before the live room is started.
            ImageLoader.getInstance().loadImage(BitmapUtils.getBlurImageUrl(liveRoomResponse.getRoomBgPic()), ImageLoaderHelper.createBackgroundOptions(true, R.drawable.start_bg), null);
            // The room background URL from the reply is passed on directly, next to the ids just
            // read from it.
            IntentNavigator.startLiveRoomWithGift(this, liveHeadUrl, false, false, liveUserId, liveName, roomId, productId, false, true,liveRoomResponse.getRoomBgPic());
            // Finishing removes this end screen from the back stack, so leaving the live room does
            // not return here.
            finish();
        }
    }

    //来秒杀
    public void onClickGoToMB(View v) {
        // Asks for the room of the current product with issue id 0; navigation happens only when
        // the 13601 reply arrives.
        requestLiveRoom(productId, zeroId);
    }

    //分享
    //QQ
    public void onClickLiveEndQQ(View v) {
        // When the QQ app is missing nothing else happens here. Otherwise the loading dialog is
        // prepared only if it is not already showing.
        if (ShareHelper.checkInstalled(this, SHARE_MEDIA.QQ)) {
            if (!loadingDialog.isShowing()) {
                loadingDialog.isShowTips(false);
                loadingDialog.recalculateTime();
            }

            ShareContent shareContent = ShareConfigManager.getShareContent(ShareConfigManager.ShareType.LIVE_END);
            String title = shareContent.getTitle();
            String content = ShareHelper.buildShareContent(shareContent, liveName);
            // The link is built from the product, host user and room ids as decimal strings, for
            // example productId 42 gives "42".
            String shareUrl = ShareHelper.buildShareUrl(shareFlag, String.valueOf(productId), String.valueOf(liveUserId), String.valueOf(roomId));

            shareToPlatform(SHARE_MEDIA.QQ.toSnsPlatform().mPlatform, content, liveHeadUrl, shareUrl, title);
        }
    }

    //微信好友
    public void onClickLiveEndWx(View v) {
        if (ShareHelper.checkInstalled(this, SHARE_MEDIA.WEIXIN)) {
            if (!loadingDialog.isShowing()) {
                loadingDialog.isShowTips(false);
                loadingDialog.recalculateTime();
            }
            ShareContent shareContent = ShareConfigManager.getShareContent(ShareConfigManager.ShareType.LIVE_END);
            String content = ShareHelper.buildShareContent(shareContent, liveName);
            String title = shareContent.getTitle();
            String shareUrl = ShareHelper.buildShareUrl(shareFlag, String.valueOf(productId), String.valueOf(liveUserId), String.valueOf(roomId));

            shareToPlatform(SHARE_MEDIA.WEIXIN.toSnsPlatform().mPlatform, content, liveHeadUrl, shareUrl, title);
        }

    }

    //微信朋友圈
    public void onClickLiveEndWXZone(View v) {
        if (ShareHelper.checkInstalled(this, SHARE_MEDIA.WEIXIN_CIRCLE)) {
            if (!loadingDialog.isShowing()) {
                loadingDialog.isShowTips(false);
                loadingDialog.recalculateTime();
            }
            ShareContent shareContent = ShareConfigManager.getShareContent(ShareConfigManager.ShareType.LIVE_END);
            // Title and body are the same built content string here, not the config title.
            String title = ShareHelper.buildShareContent(shareContent, liveName);
            String content = ShareHelper.buildShareContent(shareContent, liveName);
            String shareUrl = ShareHelper.buildShareUrl(shareFlag, String.valueOf(productId), String.valueOf(liveUserId), String.valueOf(roomId));

            shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE.toSnsPlatform().mPlatform, content, liveHeadUrl, shareUrl, title);
        }

    }

    //新浪微博
    public void onClickLiveEndXL(View v) {
        if (ShareHelper.checkInstalled(this, SHARE_MEDIA.SINA)) {
            if (!loadingDialog.isShowing()) {
                loadingDialog.isShowTips(false);
                loadingDialog.recalculateTime();
            }
            ShareContent shareContent = ShareConfigManager.getShareContent(ShareConfigManager.ShareType.LIVE_END);
            String title = shareContent.getTitle();
            // Weibo gets the link appended to the body text, and an empty target URL is passed
            // instead.
            String content = ShareHelper.buildShareContent(shareContent, liveName) + ShareHelper.buildShareUrl(shareFlag, String.valueOf(productId), String.valueOf(liveUserId), String.valueOf(roomId));

            shareToPlatform(SHARE_MEDIA.SINA.toSnsPlatform().mPlatform, content, liveHeadUrl, "", title);
        }
    }

    //QQ空间
    public void onClickLiveEndQZONE(View v) {
        // Availability is checked against the QQ app, while the share itself goes to
        // SHARE_MEDIA.QZONE.
        if (ShareHelper.checkInstalled(this, SHARE_MEDIA.QQ)) {
            if (!loadingDialog.isShowing()) {
                loadingDialog.isShowTips(false);
                loadingDialog.recalculateTime();
            }

            ShareContent shareContent = ShareConfigManager.getShareContent(ShareConfigManager.ShareType.LIVE_END);
            String title = shareContent.getTitle();
            String content = ShareHelper.buildShareContent(shareContent, liveName);
            String shareUrl = ShareHelper.buildShareUrl(shareFlag, String.valueOf(productId), String.valueOf(liveUserId), String.valueOf(roomId));

            shareToPlatform(SHARE_MEDIA.QZONE.toSnsPlatform().mPlatform, content, liveHeadUrl, shareUrl, title);
        }
    }

    //分享到指定平台，无图片地址时使用应用图标
    public void shareToPlatform(SHARE_MEDIA platform, String content, String imageUrl, String targetUrl, String title) {

        // When the image URL is blank by ValidateUtils.isAnyBlank, the bundled icon drawable is
        // shared; otherwise the URL is used.
        UMImage umImage = (ValidateUtils.isAnyBlank(new String[]{imageUrl}) ?
                new UMImage(getApplicationContext(), R.drawable.icon) : new UMImage(getApplicationContext(), imageUrl));

        // The share result goes to a LiveEndShareListener built on this activity.
        ShareHelper2.share2(this, platform,
                content, umImage,
                targetUrl, title, new LiveEndShareListener(this));
    }

    @Override
    public void onClick(View v) {
        // Back closes the screen. On the follow button, an already followed host only gets the
        // success toast again; otherwise a 12002 request is sent for liveUserId.
        switch (v.getId()) {
            case R.id.lin_back:
                this.finish();
                break;
            case R.id.tv_gz:
                if (isFollowed) {
                    ToastUtil2.showToast(R.string.show_msg_gz_success);
                } else {
                    followAnchor(liveUserId);
                }
                break;
        }
    }


}
