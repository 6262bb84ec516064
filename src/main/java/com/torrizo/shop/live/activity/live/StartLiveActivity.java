/*
 * Lets the host pick a product, a cover image, a share target and an optional sm mode, then asks
 * the server for a room and, on success, opens the host live screen and closes itself. Click
 * handlers fill shared fields (productId, isLimited, limitedNum, shareType, smType, djCount), and
 * startLive reads them either to send a room command through MessageSender or to share first
 * through shareToPlatform. Server replies arrive in onEventMainThread through EventDispatcher,
 * which is registered in onCreate and unregistered in onDestroy, and are routed by message id.
 * Gallery and camera images come back in onActivityResult, are compressed under
 * AppConstants.headDir as userId + "zbfm.jpg", kept in MyApplication.zbfmBitmap and passed to
 * StartLiveRunnable; uploadCoverImage sends a file with that same name.
 */
package com.torrizo.shop.live.activity.live;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseShareActivity;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.helper.ShareConfigManager;
import com.torrizo.shop.live.helper.ShareContent;
import com.torrizo.shop.live.http.HttpUtil;
import com.torrizo.shop.live.paramater.LivingParams;
import com.torrizo.shop.live.view.RoundImageView;
import com.torrizo.shop.live.view.dialog.AppLoadDialog;
import com.torrizo.shop.live.view.window.AddChooseWindow;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import app.live.gift.AnchorBgUploadCallback;
import app.live.gift.AppConstants;
import app.live.gift.BitmapUtils;
import app.live.gift.DeviceUtils;
import app.live.gift.EventDispatcher;
import app.live.gift.ImageLoader;
import app.live.gift.ImageLoaderHelper;
import app.live.gift.ImageUrlHelper;
import app.live.gift.IntentNavigator;
import app.live.gift.LayoutResetAnimationListener;
import app.live.gift.LiveAnimationListener;
import app.live.gift.MessageSender;
import app.live.gift.PhotoPickerClickListener;
import app.live.gift.ResponseHolderBean;
import app.live.gift.RoomPrivacyResponse;
import app.live.gift.RoomResponse;
import app.live.gift.SecondaryRegistry;
import app.live.gift.ShareHelper;
import app.live.gift.ShareHelper2;
import app.live.gift.SlideAnimation;
import app.live.gift.StartLiveRunnable;
import app.live.gift.StartLiveShareListener;
import app.live.gift.Throttle;
import app.live.gift.ToastUtil;
import app.live.gift.UrlResponse;
import app.live.gift.ValidateUtils;

/**
 * 类描述:开始直播页面
 */
public class StartLiveActivity extends BaseShareActivity implements View.OnClickListener {

    /**
     * Tapping it opens LiveShopActivity for a result under shopRequestCode; initData sets its
     * background alpha to 102 of 255, about 40% opaque.
     */
    private LinearLayout shopLayout;

    /**
     * Share target icons, where each onClickStartLive* handler clears the other four so that at
     * most one is selected and it matches shareType.
     */
    private ImageView xlIcon;
    private ImageView wxIcon;
    private ImageView qqIcon;
    private ImageView wxZoneIcon;
    private ImageView qzoneIcon;

    private TextView shopNameText;

    private LinearLayout closeLayout;//关闭直播
    private LinearLayout coverBgLayout;//封面
    private TextView startLiveText;//开始直播
    /**
     * Shown together with selectLayout whenever a cover exists; coverBgLayout is shown in their
     * place when there is none, as initData decides.
     */
    private LinearLayout imgBgLayout;//直播封面背景
    private RoundImageView coverImage;//直播封面
    private LinearLayout selectLayout;//重新选择直播封面


    /**
     * Stays 0 until LiveShopActivity returns a product, and is sent unchanged by createRoom and
     * createSmRoom.
     */
    private long productId;//选中商品id
    /**
     * When 0, createRoom and createSmRoom overwrite limitedNum with 0 before sending.
     */
    private int isLimited;//是否有限制
    /**
     * Narrowed to short when sent, so only values up to 32767 go out unchanged.
     */
    private int limitedNum;//具体值
    private String shopName;//商品名称

    /**
     * Matched in onActivityResult before the image request codes AppConstants.typeOne and typeTwo
     * are checked.
     */
    private final int shopRequestCode = 166;

    /**
     * initData replaces this default with 3 and selects the matching icon.
     */
    private int shareType = 0;//分享类型 0-不分享 1-新浪微博  2-微信好友 3-微信朋友圈 4-QQ好友 5-QQ空间
    /**
     * Set only from a successful room reply; startLive puts its value at the moment of sharing
     * into the share URL.
     */
    private long roomId;//房号

    /**
     * Camera output file, recreated by openCamera and read back in onActivityResult for
     * AppConstants.typeOne.
     */
    private File tempFile = null;
    /**
     * Created on first use in showChooseWindow; onBackPressed dismisses it before it will finish
     * the activity.
     */
    private AddChooseWindow chooseWindow;

    //闪亮直播
    private LinearLayout openSmLayout;
    private ImageView smBgImage;
    /**
     * Toggled by open_sm_live_lin; while false, smType is 0 and the share panel is the one shown.
     */
    private boolean smOpened = false;
    private LinearLayout fxLayout;
    private LinearLayout smLayout;
    private LinearLayout scKlLayout;//漫天撒币
    private ImageView iv_sc_kl;
    private LinearLayout djXzLayout;//定额消红包
    private ImageView djXzImage;
    private ImageView cutdownDjImage;
    private TextView xzDjText;
    private ImageView addDjImage;

    private RelativeLayout rotateLayout;
    /**
     * Set to 1 or 2 only by selectScKl and selectDjXz, and back to 0 when the sm panel closes;
     * startLive takes the share path only at 0.
     */
    private short smType = 0;//闪亮类型  0:未开启  1:漫天撒币  2:消定额红包
    private TextView scKlText;//漫天撒币
    private TextView xsDjText;//消定额红包

    /**
     * Kept between 1 and 150 by the minus and plus buttons, and sent only when smType is 2.
     */
    private int djCount = 1;//红包个数
    /**
     * Remembers the last sm choice, so that reopening the sm panel restores the same option rather
     * than always the first.
     */
    private boolean djSelected;


    /**
     * These static getters and uploadCover hand private fields and the private upload method of
     * the given activity to code that holds the activity as a parameter.
     */
    public static RelativeLayout getRotateLayout(StartLiveActivity activity) {
        return activity.rotateLayout;
    }

    public static AddChooseWindow getChooseWindow(StartLiveActivity activity) {
        return activity.chooseWindow;
    }

    public static void uploadCover(StartLiveActivity activity) {
        activity.uploadCoverImage();
    }

    public static long getProductId(StartLiveActivity activity) {
        return activity.productId;
    }

    public static LinearLayout getImgBgLayout(StartLiveActivity activity) {
        return activity.imgBgLayout;
    }

    public static LinearLayout getSelectLayout(StartLiveActivity activity) {
        return activity.selectLayout;
    }

    public static LinearLayout getCoverBgLayout(StartLiveActivity activity) {
        return activity.coverBgLayout;
    }

    public static RoundImageView getCoverImage(StartLiveActivity activity) {
        return activity.coverImage;
    }

    public static String getShopName(StartLiveActivity activity) {
        return activity.shopName;
    }

    public static TextView getStartLiveText(StartLiveActivity activity) {
        return activity.startLiveText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The image loader, display options and loading dialog are set up before initViews and
        // initData, because initData already uses imageLoader and displayOptions to show the saved
        // cover.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_live);

        imageLoader = ImageLoader.getInstance();
        displayOptions = ImageLoaderHelper.createDisplayOptions(true, R.drawable.live_room_default);
        loadingDialog = new AppLoadDialog.Builder(this).setTitle2(getString(R.string.loading_data)).create();

        SecondaryRegistry.init();
        // Registering here lets room replies reach onEventMainThread; onDestroy removes the
        // registration again.
        EventDispatcher.getDefault().register(this);
        initViews();
        initData();
    }

    @Override
    protected void initViews() {
        // Each lookup below casts to the type of the matching view in activity_start_live, and a
        // mismatch throws ClassCastException.
        super.initViews();
        shopLayout = (LinearLayout) findViewById(R.id.live_shop_lin);
        xlIcon = (ImageView) findViewById(R.id.xl_icon);
        wxIcon = (ImageView) findViewById(R.id.wx_icon);
        qqIcon = (ImageView) findViewById(R.id.qq_icon);
        wxZoneIcon = (ImageView) findViewById(R.id.wx_zone_icon);
        qzoneIcon = (ImageView) findViewById(R.id.qzone_icon);

        closeLayout = (LinearLayout) findViewById(R.id.close_lin);
        coverBgLayout = (LinearLayout) findViewById(R.id.live_zb_bg_lin);
        startLiveText = (TextView) findViewById(R.id.start_live);
        imgBgLayout = (LinearLayout) findViewById(R.id.live_zb_img_bg_lin);
        coverImage = (RoundImageView) findViewById(R.id.zb_fm_img);
        selectLayout = (LinearLayout) findViewById(R.id.xz_xj);
        shopNameText = (TextView) findViewById(R.id.xz_shop_tv);

        openSmLayout = (LinearLayout) findViewById(R.id.open_sm_live_lin);
        smBgImage = (ImageView) findViewById(R.id.iv_sm_bg);
        fxLayout = (LinearLayout) findViewById(R.id.live_fx_lin);
        smLayout = (LinearLayout) findViewById(R.id.live_sm_lin);
        scKlLayout = (LinearLayout) findViewById(R.id.sc_kl_lin);
        iv_sc_kl = (ImageView) findViewById(R.id.iv_sc_kl);
        djXzLayout = (LinearLayout) findViewById(R.id.dj_xz_lin);
        djXzImage = (ImageView) findViewById(R.id.iv_dj_xz);
        cutdownDjImage = (ImageView) findViewById(R.id.iv_cutdown_dj);
        xzDjText = (TextView) findViewById(R.id.tv_xz_dj);
        addDjImage = (ImageView) findViewById(R.id.iv_add_dj);
        rotateLayout = (RelativeLayout) findViewById(R.id.re_rotate);
        scKlText = (TextView) findViewById(R.id.tv_sc_kl);
        xsDjText = (TextView) findViewById(R.id.tv_xs_dj);
    }

    @Override
    protected void initData() {
        // Starts with the start button unselected and greyed; it becomes active only in
        // onActivityResult after a product returns while a cover is shown.
        super.initData();
        shopLayout.getBackground().setAlpha(102);

        // 25 of 255 leaves the rotating panel background about 10% opaque.
        rotateLayout.getBackground().setAlpha(25);

        startLiveText.setSelected(false);
        startLiveText.setTextColor(Color.parseColor("#ABABAB"));

        shareType = 3;
        wxZoneIcon.setSelected(true);
        //设置监听
        selectLayout.setOnClickListener(this);
        coverBgLayout.setOnClickListener(this);
        startLiveText.setOnClickListener(this);
        closeLayout.setOnClickListener(this);
        shopLayout.setOnClickListener(this);
        imgBgLayout.setOnClickListener(this);

        openSmLayout.setOnClickListener(this);
        scKlLayout.setOnClickListener(this);
        djXzLayout.setOnClickListener(this);
        cutdownDjImage.setOnClickListener(this);
        addDjImage.setOnClickListener(this);
        // A saved roomBgPic means a cover exists: the bitmap already in memory wins over loading
        // the URL again, and the cover views replace the placeholder; otherwise only the
        // placeholder is shown.
        if (MyApplication.userDTO != null && !ValidateUtils.isAnyBlank(MyApplication.userDTO.getRoomBgPic())) {
            if (MyApplication.zbfmBitmap != null) {
                coverImage.setImageBitmap(MyApplication.zbfmBitmap);
            } else {
                imageLoader.displayImage(ImageUrlHelper.suffixName(MyApplication.userDTO.getRoomBgPic()), coverImage, displayOptions);
            }
            imgBgLayout.setVisibility(View.VISIBLE);
            selectLayout.setVisibility(View.VISIBLE);
            coverBgLayout.setVisibility(View.GONE);
        } else {
            imgBgLayout.setVisibility(View.GONE);
            selectLayout.setVisibility(View.GONE);
            coverBgLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the event registration and closes a showing dialog, so no reply lands on a
        // destroyed activity and the dialog window is not left behind.
        super.onDestroy();
        EventDispatcher.getDefault().unregister(this);
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    /**
     * Changes the limitedNum field itself, e.g. isLimited 0 and limitedNum 20 sends 0 and leaves
     * the field at 0.
     */
    public void createRoom(long productId) {
        if (isLimited == 0) limitedNum = 0;
        MessageSender.getInstance().sendRoomCommand(productId, (short) limitedNum);
    }

    /**
     * The local djCount hides the field: smType 1 sends 0 red packets, while smType 2 with the
     * field at 5 sends 5.
     */
    public void createSmRoom(long productId) {
        if (isLimited == 0) limitedNum = 0;
        int djCount = 0;
        if (smType == 2) {
            djCount = this.djCount;
        }
        MessageSender.getInstance().sendDetailedCommand(productId, (short) limitedNum, smType, djCount);
    }

    /**
     * Replies are routed by message id: 13101 and 13016 both carry a room result and differ only
     * in reply class and in the sm flag and privacy word passed on, while 13502 carries a cover
     * URL.
     */
    public void onEventMainThread(ResponseHolderBean holderBean){
        if (13101 == holderBean.getResponse().getMessageId()) {
            RoomResponse response = (RoomResponse) holderBean.getResponse();
            // Result 1 starts the host screen with the new roomId and the chosen productId and
            // then finishes; results 2 and 3 and any other value each dismiss the dialog and show
            // their own error toast.
            if (response.getRes() == 1) {
                this.roomId = response.getRoomId();
                IntentNavigator.startLiveAsHost(this, new LivingParams.LivingBuilder()
                        .headUrl(MyApplication.userDTO.getAvatar())
                        .isCreateRoom(true)
                        .anchorId(MyApplication.userDTO.getUserId())
                        .anchorName(MyApplication.userDTO.getNickName())
                        .isFastInRoom(false)
                        .roomId(response.getRoomId())
                        .productId(productId).build());
                finish();
            } else if (response.getRes() == 2) {
                if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
                ToastUtil.showToast(this,getString(R.string.enter_room_error_tips));
            } else if (response.getRes() == 3) {
                if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
                ToastUtil.showToast(this,getString(R.string.has_anchor_live_error_tips));
            } else {
                if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
                ToastUtil.showToast(this,getString(R.string.start_live_error_tips));
            }
        } else  if (13502 == holderBean.getResponse().getMessageId()) {
            UrlResponse urlResponse = (UrlResponse) holderBean.getResponse();
            // A blank URL leaves the current cover as it is; otherwise the URL is saved on the
            // user and loaded into the cover view.
            if (MyApplication.userDTO != null) {
                if (!ValidateUtils.isAnyBlank(urlResponse.getUrl())) {
                    MyApplication.userDTO.setRoomBgPic(urlResponse.getUrl());//后台设置的房间背景图片
                    imageLoader.displayImage(ImageUrlHelper.suffixName(MyApplication.userDTO.getRoomBgPic()), coverImage, displayOptions);
                }
            }

        }else  if (13016 == holderBean.getResponse().getMessageId()) {
            // Same result handling as for 13101, but the host screen also gets isSMLive true and
            // the privacy word from the reply.
            RoomPrivacyResponse response = (RoomPrivacyResponse) holderBean.getResponse();
            if (response.getRes() == 1) {
                this.roomId = response.getRoomId();
                IntentNavigator.startLiveAsHost(this, new LivingParams.LivingBuilder()
                        .headUrl(MyApplication.userDTO.getAvatar())
                        .isCreateRoom(true)
                        .anchorId(MyApplication.userDTO.getUserId())
                        .anchorName(MyApplication.userDTO.getNickName())
                        .isFastInRoom(false)
                        .roomId(roomId)
                        .productId(productId)
                        .isSMLive(true)
                        .privacyWord(response.getPrivacyWord())
                        .build());
                finish();
            } else if (response.getRes() == 2) {
                if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
                ToastUtil.showToast(this, getString(R.string.enter_room_error_tips));
            } else if (response.getRes() == 3) {
                if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
                ToastUtil.showToast(this, getString(R.string.has_anchor_live_error_tips));
            } else {
                if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
                ToastUtil.showToast(this, getString(R.string.start_live_error_tips));
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The three cover views all open the same picker window, which is anchored to the view
        // that was tapped.
        switch (view.getId()) {
            case R.id.close_lin:           //关闭按钮
                finish();
                break;
            case R.id.live_zb_bg_lin:
                showChooseWindow(view);
                break;
            case R.id.live_zb_img_bg_lin:
                showChooseWindow(view);
                break;
            case R.id.xz_xj://重新选择
                showChooseWindow(view);
                break;
            case R.id.open_sm_live_lin:
                // Closing resets smType to 0 so startLive shares again; opening re-applies the
                // remembered option, since smType was cleared on close.
                if (smOpened) {
                    smOpened = false;
                    smType = 0;
                    smBgImage.setImageResource(R.drawable.sm_close_icon);
                    switchPanel(smLayout, fxLayout);
                } else {
                    smOpened = true;
                    if (!djSelected) {
                        selectScKl();
                    } else {
                        selectDjXz();
                    }
                    smBgImage.setImageResource(R.drawable.sm_open_icon);
                    switchPanel(fxLayout, smLayout);
                }
                break;
            case R.id.live_shop_lin://跳转到选择商品
                Intent shopIntent = new Intent();
                shopIntent.setClass(this, LiveShopActivity.class);
                startActivityForResult(shopIntent, shopRequestCode);
                break;
            case R.id.sc_kl_lin://选择漫天撒币
                selectScKl();
                break;
            case R.id.dj_xz_lin://选择定期消红包
                selectDjXz();
                break;
            // Also switches to the red packet option first; at 1 the count stays at 1.
            case R.id.iv_cutdown_dj://-号
                selectDjXz();
                if (djCount > 1) {
                    djCount--;
                    xzDjText.setText(String.valueOf(djCount));
                }
                break;
            // At 150 the count stays at 150; from 149 it becomes 150.
            case R.id.iv_add_dj://+号
                selectDjXz();
                if (djCount < 150) {
                    djCount++;
                    xzDjText.setText(String.valueOf(djCount));
                }
                break;
            case R.id.start_live://开始直播
                // Needs a logged-in user, Throttle.isRateLimited(1000) to return false and the
                // button to be selected, which only onActivityResult sets once a product and a
                // cover are both present.
                if (userInfo.isLogin() && !Throttle.isRateLimited(1000) && startLiveText.isSelected()) {
                    if (DeviceUtils.hasCamera()) {
                        //点击开启下一级页面，先判断是否显示提示
                        if (loadingDialog != null && !loadingDialog.isShowing()) {
                            loadingDialog.isShowTips(false);
                            loadingDialog.recalculateTime();
                        }
                        startLive();
                    } else {
                        ToastUtil.showMessage(this, getString(R.string.camera_no_need));
                    }
                }
                break;
        }

    }

    /**
     * Sets smType 1 and swaps icon and text colours so that only this option looks selected;
     * selectDjXz is its mirror image for smType 2.
     */
    private void selectScKl() {
        djSelected = false;
        smType = 1;
        scKlText.setTextColor(getResources().getColor(R.color.second_god_cheng));
        xsDjText.setTextColor(getResources().getColor(R.color.color_white));
        iv_sc_kl.setImageResource(R.drawable.xz_sm_icon);
        djXzImage.setImageResource(R.drawable.wxz_sm_icon);
    }

    private void selectDjXz() {
        djSelected = true;
        smType = 2;
        iv_sc_kl.setImageResource(R.drawable.wxz_sm_icon);
        djXzImage.setImageResource(R.drawable.xz_sm_icon);
        xsDjText.setTextColor(getResources().getColor(R.color.second_god_cheng));
        scKlText.setTextColor(getResources().getColor(R.color.color_white));
    }

    /**
     * Rotates rotateLayout in two halves of 150 each, 0 to 90 and then 90 to 180, around its
     * centre, e.g. 150 for a width of 300.
     */
    private void switchPanel(LinearLayout from, LinearLayout to) {
        float centerX = rotateLayout.getWidth() / 2.0f;
        float centerY = rotateLayout.getHeight() / 2.0f;
        SlideAnimation animation = new SlideAnimation(0, 90, centerX, centerY, 0, SlideAnimation.interpolator, true);
        animation.setDuration(150);
        rotateLayout.startAnimation(animation);

        SlideAnimation secondAnimation = new SlideAnimation(90, 180, centerX, centerY, 0, SlideAnimation.interpolator, true);
        secondAnimation.setDuration(150);

        // The second half is not started here; it goes to LiveAnimationListener together with both
        // panels, and LayoutResetAnimationListener receives the target panel.
        animation.setAnimationListener(new LiveAnimationListener(this, from, to, secondAnimation));
        secondAnimation.setAnimationListener(new LayoutResetAnimationListener(this, to));
    }

    private void showChooseWindow(View v) {
        // Built once with chooseListener and reused afterwards, so every cover view opens the same
        // window.
        if (chooseWindow == null) {
            chooseWindow = new AddChooseWindow(this, chooseListener);
        }
        chooseWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Initialised when the instance is created, so PhotoPickerClickListener gets this activity
     * before onCreate runs.
     */
    private View.OnClickListener chooseListener = new PhotoPickerClickListener(this);

    // 选中某一社交平台
    public void onClickStartLiveXL(View view) {
        // Tapping a selected icon clears it and sets shareType 0; tapping an unselected one sets
        // 1, and startLive maps 1 to SINA. The four handlers below follow the same pattern with 2
        // to 5.
        if (xlIcon.isSelected()) {
            xlIcon.setSelected(false);
            shareType = 0;
        } else {
            shareType = 1;
            xlIcon.setSelected(true);
        }
        wxIcon.setSelected(false);
        wxZoneIcon.setSelected(false);
        qqIcon.setSelected(false);
        qzoneIcon.setSelected(false);

    }

    public void onClickStartLiveWX(View view) {
        if (wxIcon.isSelected()) {
            shareType = 0;
            wxIcon.setSelected(false);
        } else {
            shareType = 2;
            wxIcon.setSelected(true);
        }
        wxZoneIcon.setSelected(false);
        qqIcon.setSelected(false);
        qzoneIcon.setSelected(false);
        xlIcon.setSelected(false);

    }

    public void onClickStartLiveWX_ZONE(View view) {
        if (wxZoneIcon.isSelected()) {
            shareType = 0;
            wxZoneIcon.setSelected(false);
        } else {
            shareType = 3;
            wxZoneIcon.setSelected(true);

        }
        wxIcon.setSelected(false);
        qqIcon.setSelected(false);
        qzoneIcon.setSelected(false);
        xlIcon.setSelected(false);

    }

    // qq qq zone
    public void onClickStartLiveQQ(View view) {
        if (qqIcon.isSelected()) {
            shareType = 0;
            qqIcon.setSelected(false);// 假如已经被选中了,现在取消选中

        } else {
            shareType = 4;
            qqIcon.setSelected(true);// 没选中,设置选中

        }
        wxZoneIcon.setSelected(false);
        wxIcon.setSelected(false);
        qzoneIcon.setSelected(false);
        xlIcon.setSelected(false);

    }

    public void onClickStartLiveQZONE(View view) {
        if (qzoneIcon.isSelected()) {
            shareType = 0;
            qzoneIcon.setSelected(false);
        } else {
            shareType = 5;
            qzoneIcon.setSelected(true);
        }
        wxZoneIcon.setSelected(false);
        qqIcon.setSelected(false);
        wxIcon.setSelected(false);
        xlIcon.setSelected(false);

    }

    public void registerModelTypes() {
        // Result comes back in onActivityResult under AppConstants.typeTwo with the image Uri in
        // the intent data.
        Intent getImageByalbum = new Intent(Intent.ACTION_GET_CONTENT);
        getImageByalbum.setType("image/*");
        startActivityForResult(getImageByalbum, AppConstants.typeTwo);

    }

    public void openCamera() {
        // Deleting and recreating temp.jpg gives each capture an empty file; a failed create is
        // only logged and the camera is still opened.
        File parentFile = new File(AppConstants.headDir);
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }
        tempFile = new File(AppConstants.headDir, "temp.jpg");
        tempFile.delete();
        if (!tempFile.exists()) {
            try {
                tempFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Intent start = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes into tempFile, so onActivityResult reads the image from tempFile and
        // not from the returned intent.
        start.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        startActivityForResult(start, AppConstants.typeOne);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A product result is expected to carry extras, and missing keys fall back to 0 or null.
        if (requestCode == shopRequestCode && resultCode == RESULT_OK) {
            Bundle data1 = data.getExtras();
            this.shopName = data1.getString("liveShopName");
            this.productId = data1.getLong("liveShopId", 0l);
            isLimited = data1.getInt("is_limited", 0);
            limitedNum = data1.getInt("limited_num", 0);
            shopNameText.setText(shopName);
            // The start button is enabled only when a cover is already displayed as well.
            if (coverImage.getDrawable() != null) {
                startLiveText.setSelected(true);
                startLiveText.setTextColor(Color.parseColor("#1d1d1d"));
            }

        } else if ((requestCode == AppConstants.typeTwo || requestCode == AppConstants.typeOne)
                && (resultCode == -1)) {
            Uri dataUri = null;
            if (requestCode == AppConstants.typeTwo) {
                if (data != null) dataUri = data.getData();
            } else if (requestCode == AppConstants.typeOne) {
                if (tempFile != null) dataUri = Uri.fromFile(tempFile);
            }
            if (dataUri != null) {
                final File file;
                // file: Uris give their path directly; other Uris are resolved through
                // BitmapUtils, and a null path ends the method with nothing changed.
                if (dataUri.toString().startsWith("file:")) {
                    file = new File(dataUri.getPath());
                } else {
                    String picPath = BitmapUtils.getImagePath(this, dataUri);
                    if (picPath == null) {
                        return;
                    }
                    file = new File(picPath);
                }
                // A fixed name per user, e.g. user 42 gives "42zbfm.jpg", so each new cover
                // replaces the one before.
                String fileName = userInfo.getUserId() + "zbfm.jpg";
                final File file1 = BitmapUtils.compressImageFile(file, AppConstants.headDir, fileName);
                Bitmap bitmap = null;
                if (file1 != null) {
                    try {
                        bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(Uri.fromFile(file1)));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                // Drops cached images for that path and for its "blur_img_" variant, so the old
                // picture is not shown from cache.
                MyApplication.getInstance().removeCacheImage(AppConstants.headDir + fileName);
                MyApplication.getInstance().removeCacheImage("blur_img_" + AppConstants.headDir + fileName);
                if (bitmap != null && !bitmap.isRecycled()) {
                    // The previous shared bitmap is not recycled, as the cover view may still
                    // show it. The new one is a mutable ARGB_8888 copy, so the decoded original
                    // can be recycled right after.
                    MyApplication.zbfmBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                }
                if (bitmap != null && !bitmap.isRecycled()) bitmap.recycle();

                // The dialog is set up before the worker thread starts, and the thread receives
                // this activity through StartLiveRunnable.
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.isShowTips(false);
                    loadingDialog.recalculateTime();
                }
                Thread thread = new Thread(new StartLiveRunnable(this));
                thread.start();
            }

        }

    }

    //开始直播
    private void startLive() {
        // Does nothing without a user; otherwise sm mode always goes to createSmRoom, and
        // shareType 0 goes straight to createRoom.
        if (MyApplication.userDTO != null) {
            long uid = userInfo.getUserId();
            String avatar = MyApplication.userDTO.getAvatar();
            String name = MyApplication.userDTO.getNickName();
            SHARE_MEDIA share_media;
            if (smType == 0) { //不是闪亮直播
                // Each share branch creates the room directly when ShareHelper.checkInstalled
                // returns false for the target; otherwise only shareToPlatform is called here, and
                // no room command is sent from this method.
                if (shareType == 0) {//直播中心 手动创建房间
                    createRoom(productId);
                } else if (shareType == 1) {//新浪
                    share_media = SHARE_MEDIA.SINA;
                    boolean installed = ShareHelper.checkInstalled(this, share_media);
                    if (!installed) {
                        createRoom(productId);
                        return;
                    }
                    ShareContent content = ShareConfigManager.getShareContent(ShareConfigManager.ShareType.LIVING);
                    String title = content.getTitle();
                    String shareContent = ShareHelper.buildShareContent(content, name);
                    String url = ShareHelper.buildShareUrl(true,
                            String.valueOf(productId),
                            String.valueOf(uid),
                            String.valueOf(roomId));
                    // For this target the share URL is appended to the text and an empty target
                    // URL is passed; the other targets pass the URL on its own.
                    shareContent += url;
                    share_media = SHARE_MEDIA.SINA;
                    shareToPlatform(share_media.toSnsPlatform().mPlatform, shareContent, avatar, "", title);
                } else if (shareType == 2) {//微信
                    share_media = SHARE_MEDIA.WEIXIN;
                    boolean installed = ShareHelper.checkInstalled(this, share_media);
                    if (!installed) {
                        createRoom(productId);
                        return;
                    }
                    ShareContent content = ShareConfigManager.getShareContent(ShareConfigManager.ShareType.LIVING);
                    String shareContent = ShareHelper.buildShareContent(content, name);
                    String title = content.getTitle();
                    String targetUrl = ShareHelper.buildShareUrl(true,
                            String.valueOf(productId),
                            String.valueOf(uid),
                            String.valueOf(roomId));
                    share_media = SHARE_MEDIA.WEIXIN;
                    shareToPlatform(share_media.toSnsPlatform().mPlatform, shareContent, avatar, targetUrl, title);
                } else if (shareType == 3) {//微信朋友圈
                    share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                    boolean installed = ShareHelper.checkInstalled(this, share_media);
                    if (!installed) {
                        createRoom(productId);
                        return;
                    }
                    ShareContent content = ShareConfigManager.getShareContent(ShareConfigManager.ShareType.LIVING);
                    String title = ShareHelper.buildShareContent(content, name);
                    String shareContent = ShareHelper.buildShareContent(content, name);
                    String targetUrl = ShareHelper.buildShareUrl(true,
                            String.valueOf(productId),
                            String.valueOf(uid),
                            String.valueOf(roomId));
                    share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                    shareToPlatform(share_media.toSnsPlatform().mPlatform, shareContent, avatar, targetUrl, title);
                } else if (shareType == 4) {//qq
                    share_media = SHARE_MEDIA.QQ;
                    boolean installed = ShareHelper.checkInstalled(this, share_media);
                    if (!installed) {
                        createRoom(productId);
                        return;
                    }
                    ShareContent content = ShareConfigManager.getShareContent(ShareConfigManager.ShareType.LIVING);
                    String title = content.getTitle();
                    String shareContent = ShareHelper.buildShareContent(content, name);
                    String targetUrl = ShareHelper.buildShareUrl(true,
                            String.valueOf(productId),
                            String.valueOf(uid),
                            String.valueOf(roomId));
                    share_media = SHARE_MEDIA.QQ;
                    shareToPlatform(share_media.toSnsPlatform().mPlatform, shareContent, avatar, targetUrl, title);
                } else if (shareType == 5) {//qq zone
                    share_media = SHARE_MEDIA.QQ;
                    boolean installed = ShareHelper.checkInstalled(this, share_media);
                    if (!installed) {
                        createRoom(productId);
                        return;
                    }
                    ShareContent content = ShareConfigManager.getShareContent(ShareConfigManager.ShareType.LIVING);
                    String title = content.getTitle();
                    String shareContent = ShareHelper.buildShareContent(content, name);
                    String targetUrl = ShareHelper.buildShareUrl(true,
                            String.valueOf(productId),
                            String.valueOf(uid),
                            String.valueOf(roomId));
                    share_media = SHARE_MEDIA.QZONE;
                    shareToPlatform(share_media.toSnsPlatform().mPlatform, shareContent, avatar, targetUrl, title);
                }
            } else {//闪亮直播
                createSmRoom(productId);
            }
        }

    }

    /**
     * Falls back to the app icon when the avatar URL is blank; the result of the share goes to a
     * StartLiveShareListener bound to this activity.
     */
    public void shareToPlatform(SHARE_MEDIA share_media, String shareTitle, String imageUrl, String targetUrl, String text) {
        UMImage image;
        if (!ValidateUtils.isAnyBlank(imageUrl)) {
            image = new UMImage(getApplicationContext(), imageUrl);
        } else {
            image = new UMImage(getApplicationContext(), R.drawable.icon);
        }
        ShareHelper2.share2(this, share_media, shareTitle, image, targetUrl, text, new StartLiveShareListener(this));
    }

    private void uploadCoverImage() {
        // Same per-user name as in onActivityResult, so this uploads the cover file in
        // AppConstants.headDir; the result goes to AnchorBgUploadCallback.
        String fileName = userInfo.getUserId() + "zbfm.jpg";
        File file = new File(AppConstants.headDir, fileName);
        HttpUtil.uploadAnchorFile(HttpUtil.anchorBackgroundUploadUrl, file, String.valueOf(userInfo.getUserId()),
                new AnchorBgUploadCallback(this));
    }

    @Override
    public void onBackPressed() {
        // An open picker window is dismissed first, so Back closes the window before it will close
        // the page.
        if (chooseWindow != null && chooseWindow.isShowing()) {
            chooseWindow.dismiss();
        } else {
            finish();
        }
    }
}
