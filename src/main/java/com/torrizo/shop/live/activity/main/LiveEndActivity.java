/*
 * Shows the end-of-broadcast summary: the user's cover, avatar, name, coin total, audience count
 * and duration, plus a save checkbox and share buttons. onCreate reads the intent extras, builds
 * the image options and calls initData, which fills the views from MyApplication.userDTO and the
 * VideoStats extra. Each share handler checks that the app is installed and a user exists, starts
 * the loading dialog, builds text and a link from the LIVE_END share config, and passes them to
 * shareToPlatform. The activity is registered on the event bus from onCreate until onDestroy.
 */
package com.torrizo.shop.live.activity.main;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseShareActivity;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.db.UserDao;
import com.torrizo.shop.live.helper.ShareConfigManager;
import com.torrizo.shop.live.helper.ShareContent;
import com.torrizo.shop.live.view.RoundImageView;
import com.torrizo.shop.live.view.dialog.AppLoadDialog;

import app.live.gift.DisplayOptions;
import app.live.gift.EventBus;
import app.live.gift.GradeIconUtils;
import app.live.gift.ImageLoader;
import app.live.gift.ImageLoaderHelper;
import app.live.gift.LiveEndCheckedListener;
import app.live.gift.LiveEndShareListener2;
import app.live.gift.Logger;
import app.live.gift.PrimaryRegistry;
import app.live.gift.ResponseHolderBean;
import app.live.gift.ResultIssueResponse;
import app.live.gift.ShareHelper;
import app.live.gift.ShareHelper2;
import app.live.gift.UrlBean;
import app.live.gift.ValidateUtils;
import app.live.gift.VideoStats;

/**
 * 直播结束页面
 */
public class LiveEndActivity extends BaseShareActivity {

    //头像
    private RoundImageView avatarView;
    //昵称
    private TextView nicknameView;
    //收到的币数
    private TextView coinView;
    //观看数
    private TextView audienceView;
    //时间
    private TextView durationView;
    //保存
    private CheckBox saveCheckBox;
    //保存提示
    private TextView checkTipView;
    //封面
    private ImageView endImage;
    //布局
    private LinearLayout backgroundLayout;
    //认证标志
    private ImageView certificationView;



    /**
     * Placeholder image options for the cover picture. The avatar uses the inherited
     * headOptions.
     */
    public DisplayOptions displayOptions;
    /**
     * 0 when the "roomId" extra is absent; productId falls back to 0 the same way.
     */
    private long roomId;
    /**
     * May be null; the counters, duration and save rules are then left as the layout has them.
     */
    private VideoStats liveSummary;//直播结算信息

    /**
     * Never changed in this class; passed as the first argument of every buildShareUrl call.
     */
    private boolean share = true; //分享图片
    /**
     * From the "canSave" extra, default false; checked only for broadcasts of ten minutes or more.
     */
    private boolean canSave = false;

    private long productId;

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_end);

        // Created before any click can arrive, since every share handler reads its state.
        loadingDialog = new AppLoadDialog.Builder(this).setTitleRes(R.string.loading_data).create();
        // 初始化ui
        initViews();
        // 接受传过来的值
        liveSummary = (VideoStats) getIntent().getSerializableExtra("dto");
        canSave = getIntent().getBooleanExtra("canSave", false);
        roomId = getIntent().getLongExtra("roomId", 0L);
        productId = getIntent().getLongExtra("product_id", 0L);

        // Loader and both option sets are made before initData, which uses them.
        imageLoader = ImageLoader.getInstance();
        headOptions = ImageLoaderHelper.createDisplayOptions(true, R.drawable.default_phone_icon);
        displayOptions = ImageLoaderHelper.createDisplayOptions(true, R.drawable.live_room_default);

        initData();

        // Gift classes are registered before this activity subscribes to events.
        PrimaryRegistry.registerGiftClasses();
        EventBus.getDefault().register(this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void initViews() {
        avatarView = (RoundImageView) findViewById(R.id.live_end_icon);
        nicknameView = (TextView) findViewById(R.id.live_end_remark);
        coinView = (TextView) findViewById(R.id.live_end_pf);
        audienceView = (TextView) findViewById(R.id.live_end_see);
        saveCheckBox = (CheckBox) findViewById(R.id.live_end_check);
        durationView = (TextView) findViewById(R.id.live_end_time);
        checkTipView = (TextView) findViewById(R.id.live_check_tv);
        certificationView = (ImageView) findViewById(R.id.live_end_certification);
        backgroundLayout = (LinearLayout) findViewById(R.id.live_end_lin);
        endImage = (ImageView) findViewById(R.id.end_img);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void initData() {
        // Alpha 230 of 255 leaves the background about 90% opaque.
        backgroundLayout.getBackground().setAlpha(230);
        // Falls back to the stored user; initData then reads the DTO without another null check.
        if (MyApplication.userDTO == null) {
            MyApplication.userDTO = UserDao.findUserDTOById(userPrefs.getUserId());
        }
        ImageLoaderHelper.displayImage(imageLoader, MyApplication.userDTO.getRoomBgPic(), endImage, displayOptions);

        // A cached bitmap is shown as is; otherwise the avatar URL is loaded with headOptions.
        if (MyApplication.userBitmap != null) {
            avatarView.setImageBitmap(MyApplication.userBitmap);
        } else {
            ImageLoaderHelper.displayImage(imageLoader, MyApplication.userDTO.getAvatar(), avatarView, headOptions);
        }

        //认证标志
        GradeIconUtils.setAuthenticationIcon(certificationView, MyApplication.userDTO.getCertificationState());
        nicknameView.setText(MyApplication.userDTO.getNickName());

        if (liveSummary != null) {
            coinView.setText(liveSummary.getTotalCoin() + "");
            audienceView.setText(liveSummary.getTotalAudienceNum() + "");
            // Time is in seconds. Example: 125 gives "2分5秒" (125/60 = 2, 125%60 = 5); 59 gives
            // "59秒".
            if (liveSummary.getTime() > 59) {     //如果时间大于59秒 需要拼接一下
                durationView.setText((liveSummary.getTime() / 60) + "分" + (liveSummary.getTime() % 60) + "秒");
            } else {
                durationView.setText(liveSummary.getTime() + "秒");
            }
            // Under 600 s the box is unchecked and hidden with the too-short tip; otherwise
            // canSave false hides it with the error tip, and true leaves the box as laid out.
            if (liveSummary.getTime() < 10 * 60) {
                //直播时间过短
                saveCheckBox.setChecked(false);
                saveCheckBox.setVisibility(View.GONE);
                checkTipView.setText(getString(R.string.live_end_tmshort));
            } else {
                //是否保存
                if (!canSave) {
                    Logger.infoFrom("LiveEndActivity", "save error");
                    saveCheckBox.setChecked(false);
                    saveCheckBox.setVisibility(View.GONE);
                    checkTipView.setText(getString(R.string.live_end_error));
                }
            }
        }

        // The listener is attached after the setChecked(false) calls above, so those changes do
        // not reach it.
        saveCheckBox.setOnCheckedChangeListener(new LiveEndCheckedListener(this));
    }

    /**
     * Activity 销毁时处理
     */
    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, ending the subscription begun in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 处理服务器响应
     *
     * @param data
     */
    public void onEventMainThread(ResponseHolderBean data) {

        // Only protocol 13212 is read here, and cast to ResultIssueResponse.
        if (13212 == data.getResponse().getProtocolId()) {
            ResultIssueResponse resp = (ResultIssueResponse) data.getResponse();
            if (resp.getResult() == 1) {

            }
        }
    }


    /**
     * 返回首页回调
     *
     * @param v
     */
    public void onClickBackMain(View v) {
        // A UrlBean("live") is posted for subscribers, then this screen closes.
        EventBus.getDefault().post(new UrlBean("live"));
        finish();
    }

    /**
     * QQ分享
     *
     * @param v
     */
    public void onClickLiveEndQQ(View v) {

        // Nothing happens unless the QQ app is installed and a user is loaded.
        if (ShareHelper.checkInstalled(LiveEndActivity.this, com.umeng.socialize.bean.SHARE_MEDIA.QQ)) {
            if (MyApplication.userDTO != null) {
                // The loading dialog is set up only if it is not already showing.
                if (!loadingDialog.isShowing()) {
                    loadingDialog.isShowTips(false);
                    loadingDialog.recalculateTime();
                }
                ShareContent shareContent = ShareConfigManager.getShareContent(ShareConfigManager.ShareType.LIVE_END);
                String title = shareContent.getTitle();
                String mContent = ShareHelper.buildShareContent(shareContent, MyApplication.userDTO.getNickName());
                // Built from the share flag, product id, user id and room id as text.
                String shareurl = ShareHelper.buildShareUrl(share, String.valueOf(productId), String.valueOf(MyApplication.userDTO.getUserId()), String.valueOf(roomId));
                shareToPlatform(SHARE_MEDIA.QQ.toSnsPlatform().mPlatform, mContent, MyApplication.userDTO.getAvatar(), shareurl, title);
            }
        }
    }

    /**
     * 微信分享相关
     *
     * @param v
     */
    public void onClickLiveEndWx(View v) {
        if (ShareHelper.checkInstalled(LiveEndActivity.this, com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN)) {
            if (MyApplication.userDTO != null) {
                if (!loadingDialog.isShowing()) {
                    loadingDialog.isShowTips(false);
                    loadingDialog.recalculateTime();
                }
                ShareContent shareContent = ShareConfigManager.getShareContent(ShareConfigManager.ShareType.LIVE_END);
                String mContent = ShareHelper.buildShareContent(shareContent, MyApplication.userDTO.getNickName());
                String title = shareContent.getTitle();
                String shareurl = ShareHelper.buildShareUrl(share, String.valueOf(productId), String.valueOf(MyApplication.userDTO.getUserId()), String.valueOf(roomId));
                shareToPlatform(SHARE_MEDIA.WEIXIN.toSnsPlatform().mPlatform, mContent, MyApplication.userDTO.getAvatar(), shareurl, title);
            }
        }
    }


    public void onClickLiveEndWXZone(View v) {

        if (ShareHelper.checkInstalled(LiveEndActivity.this, com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN_CIRCLE)) {
            if (MyApplication.userDTO != null) {
                if (!loadingDialog.isShowing()) {
                    loadingDialog.isShowTips(false);
                    loadingDialog.recalculateTime();
                }
                ShareContent shareContent = ShareConfigManager.getShareContent(ShareConfigManager.ShareType.LIVE_END);
                // Title and content here both come from buildShareContent, not from the config
                // title.
                String shareTitle = ShareHelper.buildShareContent(shareContent, MyApplication.userDTO.getNickName());
                String mContent = ShareHelper.buildShareContent(shareContent, MyApplication.userDTO.getNickName());

                String shareurl = ShareHelper.buildShareUrl(share, String.valueOf(productId), String.valueOf(MyApplication.userDTO.getUserId()), String.valueOf(roomId));
                shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE.toSnsPlatform().mPlatform, mContent, MyApplication.userDTO.getAvatar(), shareurl, shareTitle);

            }
        }
    }

    /**
     * 微博客分享相关
     *
     * @param v
     */
    public void onClickLiveEndXL(View v) {
        if (ShareHelper.checkInstalled(LiveEndActivity.this, com.umeng.socialize.bean.SHARE_MEDIA.SINA)) {
            if (MyApplication.userDTO != null) {
                if (!loadingDialog.isShowing()) {
                    loadingDialog.isShowTips(false);
                    loadingDialog.recalculateTime();
                }
                ShareContent shareContent = ShareConfigManager.getShareContent(ShareConfigManager.ShareType.LIVE_END);
                String title = shareContent.getTitle();
                String mContent = ShareHelper.buildShareContent(shareContent, MyApplication.userDTO.getNickName());
                String shareurl = ShareHelper.buildShareUrl(share, String.valueOf(productId), String.valueOf(MyApplication.userDTO.getUserId()), String.valueOf(roomId));
                // Weibo gets the content and link joined as one text, with an empty link argument.
                shareurl = mContent + shareurl;
                shareToPlatform(SHARE_MEDIA.SINA.toSnsPlatform().mPlatform, shareurl, MyApplication.userDTO.getAvatar(), "", title);
            }
        }
    }

    /**
     * QQ空间
     *
     * @param v
     */
    public void onClickLiveEndQZONE(View v) {

        // The Qzone share is gated by the QQ install check.
        if (ShareHelper.checkInstalled(LiveEndActivity.this, com.umeng.socialize.bean.SHARE_MEDIA.QQ)) {
            if (MyApplication.userDTO != null) {
                if (!loadingDialog.isShowing()) {
                    loadingDialog.isShowTips(false);
                    loadingDialog.recalculateTime();
                }
                ShareContent shareContent = ShareConfigManager.getShareContent(ShareConfigManager.ShareType.LIVE_END);
                String title = shareContent.getTitle();
                String mContent = ShareHelper.buildShareContent(shareContent, MyApplication.userDTO.getNickName());
                String shareurl = ShareHelper.buildShareUrl(share, String.valueOf(productId), String.valueOf(MyApplication.userDTO.getUserId()), String.valueOf(roomId));
                shareToPlatform(SHARE_MEDIA.QZONE.toSnsPlatform().mPlatform, mContent, MyApplication.userDTO.getAvatar(), shareurl, title);
            }
        }
    }

    /**
     * 单独处理，执行分享
     *
     * @param platform 分享平台
     * @param content  分享内容
     * @param imageUrl 分享图片地址，为空时使用应用图标
     * @param shareUrl 分享链接
     * @param title    分享标题
     */
    public void shareToPlatform(SHARE_MEDIA platform, String content, String imageUrl, String shareUrl, String title) {
        // A blank image URL falls back to the app icon drawable.
        UMImage app;
        if (!ValidateUtils.isAnyBlank(imageUrl)) {
            app = new UMImage(getApplicationContext(), imageUrl);
        } else {
            app = new UMImage(getApplicationContext(), R.drawable.icon);
        }
        // LiveEndShareListener2 receives the share result.
        ShareHelper2.share2(LiveEndActivity.this, platform, content, app, shareUrl, title, new LiveEndShareListener2(this));
    }

    /**
     * Static access to the save checkbox for code outside the class.
     */
    public static CheckBox getSaveCheckBox(LiveEndActivity activity) {
        return activity.saveCheckBox;
    }//直播是否保存
}
