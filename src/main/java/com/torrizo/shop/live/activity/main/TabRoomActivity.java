/*
 * Lets a host prepare and start a live broadcast: choose at most one share channel, toggle
 * location and enter a title. shareType holds the chosen channel: 0 for none, and 1 to 5 for QQ,
 * QQ zone, WeChat, moments and Weibo, the same order initData restores. The choice is saved to
 * userPrefs on every toggle. onClickBeginLive either shares first, with qqListener posting the
 * ShareResultEvent that calls startLive, or calls startLive directly. startLive sends request
 * 13101, and its reply in onEventMainThread sets the global live state and opens LiveRoomActivity.
 */
package com.torrizo.shop.live.activity.main;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.tauth.Tencent;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseShareActivity;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.db.UserDao;
import com.torrizo.shop.live.helper.ShareConfigManager;
import com.torrizo.shop.live.helper.ShareContent;
import com.torrizo.shop.live.paramater.RoomNoticeMessageReq;
import com.torrizo.shop.live.tencent.model.CurLiveInfo;
import com.torrizo.shop.live.tencent.model.MySelfInfo;
import com.torrizo.shop.live.tencent.presenter.LocationHelper;
import com.torrizo.shop.live.tencent.presenter.viewinface.LocationView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import app.live.gift.Throttle;
import app.live.gift.ProductLimitRequest;
import app.live.gift.RoomResponse;
import app.live.gift.ToastUtil;
import app.live.gift.EventCenter;
import common.HideShareTipRunnable;
import app.live.gift.GsonUtils;
import app.live.gift.RoomDetailResponse;
import app.live.gift.Logger;
import app.live.gift.Md5Util;
import common.PageTracker;
import app.live.gift.ProtocolRegistry;
import app.live.gift.TaskManager;
import app.live.gift.ResponseHolderBean;
import common.RoomNoticeTask;
import app.live.gift.ShareHelper;
import app.live.gift.ShareHelper2;
import common.ShareResultEvent;
import common.ShowShareTipRunnable;
import app.live.gift.ValidateUtils;
import common.TabRoomCallback;
import common.TabRoomQqShareListener;
import common.TipDialogClickListener;
import app.live.gift.CodeMessageBean;

/**
 * 主播直播
 */
public class TabRoomActivity extends BaseShareActivity implements View.OnClickListener, LocationView {

    private TextView locationText;
    private TextView locationButton;
    /**
     * 0 means location is off and 1 means a lookup was asked for; each tap on the location button
     * switches between them.
     */
    private int locationState;
    private EditText titleInput;
    private boolean creating = false;
    private Dialog createDialog;
    private LocationHelper locationHelper;
    private ImageView qqIcon;
    private ImageView qqZoneIcon;
    private ImageView weixinIcon;
    private ImageView friendCircleIcon;
    private ImageView weiboIcon;
    private RelativeLayout overlayLayout;
    private Dialog tipDialog;
    private TextView shareTipView;

    /**
     * The live channel choice, which onClick changes and onClickBeginLive reads; 0 skips sharing.
     */
    private int shareType = 0;
    /**
     * Read once from userPrefs in initData to restore the last choice.
     */
    private int savedShareType;
    private String roomNotice;
    private String noticeBody;
    /**
     * These public statics are cleared to "" when location is switched off or cannot start, and
     * again after a create request is queued.
     */
    public static String locationCity;
    public static String locationDistrict;

    private View.OnClickListener tipClickListener = new TipDialogClickListener(this);
    /**
     * Created on the main thread during construction, so posted runnables run on the UI thread. It
     * holds the pending hide of the share tip.
     */
    private Handler handler = new Handler();
    private Runnable hideTipRunnable = new HideShareTipRunnable(this);
    /**
     * Receives the room-notice reply requested in onCreate.
     */
    private TabRoomCallback callback;

    /**
     * Static accessors for the helper classes that are constructed with this screen.
     */
    public static TextView getShareTipView(TabRoomActivity activity) {
        return activity.shareTipView;
    }

    public static Dialog getTipDialog(TabRoomActivity activity) {
        return activity.tipDialog;
    }

    public static String getNoticeBody(TabRoomActivity activity) {
        return activity.noticeBody;
    }

    public static TabRoomCallback getCallback(TabRoomActivity activity) {
        return activity.callback;
    }

    public static void setRoomNotice(TabRoomActivity activity, String notice) {
        activity.roomNotice = notice;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_room);
        locationHelper = new LocationHelper(this);
        PageTracker.onTabRoomCreate();
        EventCenter.getInstance().register(this);
        initViews();
        initData();
        // 没登陆腾讯云平台而登陆了用户，此时做登陆腾讯云平台动作
        if (MyApplication.userDTO != null && !userPrefs.isTencentLogin()) {
            requestUserSign(MyApplication.userDTO.getTxcloudAccname());
        }
        this.locationState = 0;
        // The callback must exist before requestRoomNotice starts the task that reports to it.
        this.callback = new TabRoomCallback(this);
        requestRoomNotice("1");
    }

    @Override
    protected void initViews() {
        overlayLayout = (RelativeLayout) findViewById(R.id.rl_tab_room_overlay);
        titleInput = (EditText) findViewById(R.id.ed_tab_room_title_input);
        qqIcon = (ImageView) findViewById(R.id.img_create_live_qq_icon);
        qqZoneIcon = (ImageView) findViewById(R.id.img_create_live_qq_zone_icon);
        weixinIcon = (ImageView) findViewById(R.id.img_create_live_weixin_icon);
        friendCircleIcon = (ImageView) findViewById(R.id.img_create_live_friend_circle_icon);
        weiboIcon = (ImageView) findViewById(R.id.img_create_live_sina_icon);
        locationButton = (TextView) findViewById(R.id.tv_tab_rooms_location_content);
        locationText = (TextView) findViewById(R.id.tv_tab_rooms_location);
        shareTipView = (TextView) findViewById(R.id.tv_share_tip);
        locationButton.setOnClickListener(this);
        overlayLayout.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        //Live_Video_Prefix:分享
        savedShareType = userPrefs.getShareType();
        // Restores the channel that onClick saved. Any other stored value leaves shareType at 0,
        // with every icon drawn as the layout has it.
        if (savedShareType == 1) {
            shareType = 1;
            qqIcon.setImageResource(R.drawable.create_live_qq_pressed_icon);
        } else if (savedShareType == 2) {
            shareType = 2;
            qqZoneIcon.setImageResource(R.drawable.create_live_qq_zone_pressed_icon);
        } else if (savedShareType == 3) {
            shareType = 3;
            weixinIcon.setImageResource(R.drawable.create_live_weixin_pressed_icon);
        } else if (savedShareType == 4) {
            shareType = 4;
            friendCircleIcon.setImageResource(R.drawable.create_live_friend_circle_pressed_icon);
        } else if (savedShareType == 5) {
            shareType = 5;
            weiboIcon.setImageResource(R.drawable.create_live_sina_pressed_icon);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventCenter from delivering replies to this destroyed screen.
        locationHelper.onDestory();
        EventCenter.getInstance().unregister(this);
    }

    /**
     * Handles only the reply to the create request that startLive sends.
     */
    public void onEventMainThread(ResponseHolderBean rst) {
        if (13101 == rst.getResponse().getCommandId()) {
            RoomResponse res = (RoomResponse) rst.getResponse();
            System.out.println("-------------------创建我们房间-------" + res.getRes());
            // The loading dialog is closed whatever the result is.
            if (createDialog != null && createDialog.isShowing()) {
                createDialog.dismiss();
            }
            // Result 1 means the room was created. The global live state is set with room id 0 and
            // the current user as owner, and CurLiveInfo takes the typed title and the host ids.
            // LiveRoomActivity then opens with create-room extras, and this screen closes.
            if (res.getRes() == 1) {
                MyApplication.livIngUserDTO = new RoomDetailResponse();
                MyApplication.livIngUserDTO.setUserIdRoom(MyApplication.userDTO.getUserId());
                MyApplication.livIngUserDTO.setRoomId(0);
                Intent intent = new Intent(this, LiveRoomActivity.class);
                intent.putExtra("headUrl", MyApplication.userDTO.getAvatar());
                intent.putExtra("isCreateRoom", true);
                intent.putExtra("userId", MyApplication.userDTO.getUserId());
                intent.putExtra("name", MyApplication.userDTO.getNickName());
                intent.putExtra("isFastInRoom", false);
                MySelfInfo.getInstance().setIdStatus(1);
                CurLiveInfo.setTitle(titleInput.getText().toString());
                CurLiveInfo.setHostID(MySelfInfo.getInstance().getId());
                CurLiveInfo.setRoomNum(MySelfInfo.getInstance().getMyRoomNum());
                startActivity(intent);
                finish();
            } else if (res.getRes() == 0) {
                ToastUtil.showMessage(this, "创建失败");
            } else if (!Throttle.isRateLimited(10000)) {
                if (res.getRes() == 2) {
                    ToastUtil.showMessage(TabRoomActivity.this, "长度不合法");
                } else {
                    ToastUtil.showMessage(TabRoomActivity.this, "您的直播标题不合法，请修改后再播");
                }
            }
        }
    }

    public void onEventMainThread(CodeMessageBean rst) {
        // A blank message shows no dialog.
        if (!ValidateUtils.isAnyBlank(new String[]{rst.getMessage()})) {
            showTip(rst.getMessage());
        }
    }

    private void showTip(String tip) {
        // Each call replaces tipDialog with a new dialog, which getTipDialog exposes;
        // ToastUtil.dismissDelayed is handed 3000 to close it later.
        tipDialog = ToastUtil.createTipDialog(true, false, TabRoomActivity.this, tip, tipClickListener).create();
        tipDialog.show();
        ToastUtil.dismissDelayed(tipDialog, 3000);
    }

    /**
     * overridePendingTransition after finish sets the fade-out used when this screen closes.
     */
    public void closeRoom(View v) {
        hideShareTip();
        finish();
        overridePendingTransition(0, R.anim.anim_alpha_out);
    }

    public void onClickPhone(View v) {
        hideShareTip();
    }

    /**
     * Runs at the start of every share icon click. Tapping the active channel therefore leaves all icons
     * unpressed, and tapping another presses only the new one.
     */
    public void resetShareIcons() {
        qqIcon.setImageResource(R.drawable.create_live_qq_unpress_icon);
        qqZoneIcon.setImageResource(R.drawable.create_live_qq_zone_unpress_icon);
        weixinIcon.setImageResource(R.drawable.create_live_weixin_unpress_icon);
        friendCircleIcon.setImageResource(R.drawable.create_live_friend_circle_unpress_icon);
        weiboIcon.setImageResource(R.drawable.create_live_sina_unpress_icon);
    }

    private void showShareTip(View target, String tip) {
        // Showing is posted to the target view's queue, while hiding goes through handler.
        // Removing any pending hide first means each new tap restarts the 4-second countdown.
        target.post(new ShowShareTipRunnable(this, tip, target));
        handler.removeCallbacks(hideTipRunnable);
        handler.postDelayed(hideTipRunnable, 4 * 1000);
    }

    @Override
    public void onClick(View v) {
        // Only share icons reset the icon images; the overlay and the location button keep the
        // current selection drawn.
        if (v.getId() != R.id.rl_tab_room_overlay && v.getId() != R.id.tv_tab_rooms_location_content) {
            resetShareIcons();
        }
        switch (v.getId()) {
            case R.id.rl_tab_room_overlay:
                hideShareTip();
                break;
            case R.id.tv_tab_rooms_location_content:
                hideShareTip();
                // Switching location on starts a lookup, and switching it off restores the default
                // label and clears the city statics.
                if (locationState == 0) {
                    locationState = 1;
                    // A false return means no lookup started; a lookup that does start reports
                    // later through onLocationChanged.
                    if (!locationHelper.getMyLocation(getApplicationContext(), this)) {
                        locationText.setText("获取失败,请开启定位");
                        locationCity = "";
                        locationDistrict = "";
                    }
                } else {
                    locationState = 0;
                    locationText.setText("火星");
                    locationCity = "";
                    locationDistrict = "";
                }
                break;

            // QQ
            case 2131361864:
                // Tapping the active channel turns sharing off (type 0, tip hidden), and tapping
                // another channel selects it and shows its tip. For example, QQ active (1) and QQ
                // tapped gives 0, while QQ active and Weibo tapped gives 5. The other four cases
                // follow the same pattern.
                if (shareType == 1) {
                    shareType = 0;
                    shareTipView.setVisibility(View.GONE);
                } else {
                    shareType = 1;
                    qqIcon.setImageResource(R.drawable.create_live_qq_pressed_icon);
                    showShareTip(v, "QQ分享已开");
                }
                // The new type is saved so that initData can restore it the next time the screen
                // opens.
                userPrefs.setShareType(shareType);
                break;
            // QQ空间
            case 2131361866:
                if (shareType == 2) {
                    shareType = 0;
                    shareTipView.setVisibility(View.GONE);
                } else {
                    shareType = 2;
                    qqZoneIcon.setImageResource(R.drawable.create_live_qq_zone_pressed_icon);
                    showShareTip(v, "QQ空间分享已开");
                }
                userPrefs.setShareType(shareType);
                break;
            // 微信
            case 2131361860:
                if (shareType == 3) {
                    shareType = 0;
                    shareTipView.setVisibility(View.GONE);
                } else {
                    shareType = 3;
                    weixinIcon.setImageResource(R.drawable.create_live_weixin_pressed_icon);
                    showShareTip(v, "微信分享已开");
                }
                userPrefs.setShareType(shareType);
                break;
            // 朋友圈
            case 2131361862:
                if (shareType == 4) {
                    shareType = 0;
                    shareTipView.setVisibility(View.GONE);
                } else {
                    shareType = 4;
                    friendCircleIcon.setImageResource(R.drawable.create_live_friend_circle_pressed_icon);
                    showShareTip(v, "朋友圈分享已开");
                }
                userPrefs.setShareType(shareType);
                break;
            // 新浪微博
            case 2131361858:
                if (shareType == 5) {
                    shareType = 0;
                    shareTipView.setVisibility(View.GONE);
                } else {
                    shareType = 5;
                    weiboIcon.setImageResource(R.drawable.create_live_sina_pressed_icon);
                    showShareTip(v, "新浪微博分享已开");
                }
                userPrefs.setShareType(shareType);
                break;
        }
    }

    public void hideShareTip() {
        if (shareTipView.getVisibility() == View.VISIBLE) {
            shareTipView.setVisibility(View.GONE);
        }
    }

    public void onClickBeginLive(View v) {
        hideShareTip();
        // If no user is held in memory, it is reloaded from UserDao by the saved user id; if it is
        // still null, the click does nothing.
        if (MyApplication.userDTO == null) {
            MyApplication.userDTO = UserDao.findUserDTOById(userPrefs.getUserId());
        }
        if (MyApplication.userDTO != null) {
            // With a channel chosen the live does not start here; it starts when the share result
            // arrives as a ShareResultEvent.
            if (shareType != 0) {
                // QQ and QQ zone use the user's thumbnail when set, and the avatar otherwise. The
                // two WeChat channels use the avatar, and Weibo passes an empty image so share
                // falls back to the app icon.
                if (shareType == 1) {
                    //Live_Video_Prefix::第三方QQ接口
                    share(SHARE_MEDIA.QQ,
                            ShareHelper.buildShareUrl(true, "", MyApplication.userDTO.getUserId() + "", ""),
                            TextUtils.isEmpty(MyApplication.userDTO.getThumbImage()) ? MyApplication.userDTO.getAvatar() : MyApplication.userDTO.getThumbImage(),
                            MyApplication.userDTO.getNickName());
                } else if (shareType == 2) {
                    //Live_Video_Prefix::第三方QQ接口
                    share(SHARE_MEDIA.QZONE,
                            ShareHelper.buildShareUrl(true, "", MyApplication.userDTO.getUserId() + "", ""),
                            TextUtils.isEmpty(MyApplication.userDTO.getThumbImage()) ? MyApplication.userDTO.getAvatar() : MyApplication.userDTO.getThumbImage(),
                            MyApplication.userDTO.getNickName());
                } else if (shareType == 3) {
                    share(SHARE_MEDIA.WEIXIN,
                            ShareHelper.buildShareUrl(true, "", MyApplication.userDTO.getUserId() + "", ""),
                            MyApplication.userDTO.getAvatar(),
                            MyApplication.userDTO.getNickName());
                } else if (shareType == 4) {
                    //Live_Video_Prefix::第三方微信接口
                    share(SHARE_MEDIA.WEIXIN_CIRCLE,
                            ShareHelper.buildShareUrl(true, "", MyApplication.userDTO.getUserId() + "", ""),
                            MyApplication.userDTO.getAvatar(),
                            MyApplication.userDTO.getNickName());

                } else if (shareType == 5) {
                    share(SHARE_MEDIA.SINA, ShareHelper.buildShareUrl(true, "", MyApplication.userDTO.getUserId() + "", ""),
                            "",
                            MyApplication.userDTO.getNickName());
                }
            } else {
                startLive();
            }
        }
    }

    /**
     * Shares through ShareHelper2 with the configured live share text around name. A blank image
     * URL falls back to the app icon. Weibo gets the link in its text and no separate link. Every
     * channel reports to qqListener, which posts the ShareResultEvent that starts the live.
     */
    private void share(SHARE_MEDIA platform, String url, String imageUrl, String name) {
        ShareContent content = ShareConfigManager.getShareContent(ShareConfigManager.ShareType.LIVING);
        String text = ShareHelper.buildShareContent(content, name);
        if (platform == SHARE_MEDIA.SINA) {
            text += url;
            url = "";
        }
        UMImage image = ValidateUtils.isAnyBlank(imageUrl) ? new UMImage(getApplicationContext(), R.drawable.icon)
                : new UMImage(getApplicationContext(), imageUrl);
        ShareHelper2.share2(this, platform, text, image, url, content.getTitle(), qqListener);
    }

    private void startLive() {
        // Both a user and a Tencent login are needed; without them this only logs and no room
        // request is sent.
        if (MyApplication.userDTO != null && userPrefs.isTencentLogin()) {
            // The loading dialog is built only once and reused on later attempts; the 13101 reply
            // handler closes it if it is still showing.
            if (createDialog == null) {
                createDialog = ToastUtil.createLoadingDialog(TabRoomActivity.this, "创建中").create();
            }
            ToastUtil.dismissDelayed(createDialog, 3000);
            // The reply comes back as command 13101 in onEventMainThread(ResponseHolderBean).
            ProductLimitRequest createReq = (ProductLimitRequest) ProtocolRegistry.createRequest(13101);
            TaskManager.getInstance().addRequest(createReq);
            // The public location statics are cleared once the request is queued.
            locationCity = "";
            locationDistrict = "";
        } else {
            Logger.infoFrom("Live_Video_Prefix::", "start to live fail tencent is no login");
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen directly, without closeRoom's tip hiding or fade-out animation.
        finish();
    }

    /**
     * QQ分享时把返回结果交给qqListener处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The share API sees every result first, as on the other share screens.
        super.onActivityResult(requestCode, resultCode, data);
        // Only for the QQ and QQ zone channels is the result handed to Tencent together with
        // qqListener.
        if (shareType == 1 || shareType == 2) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
        }
    }

    @Override
    public void onLocationChanged(int errorCode, double latitude, double longitude, String city) {
        // errorCode 0 means success: the city is shown, and the coordinates and city go into
        // CurLiveInfo for the live.
        if (errorCode == 0) {
            locationText.setText(city);
            CurLiveInfo.setLat1(latitude);
            CurLiveInfo.setLong1(longitude);
            CurLiveInfo.setAddress(city);
        } else {
            locationText.setText("获取失败");
        }
    }

    public void onEventMainThread(ShareResultEvent rst) {
        // Every share result, success or cancel, starts the live; the result code is not read.
        startLive();
    }

    /**
     * Used by every channel in share and by onActivityResult; it is initialised while the activity
     * is constructed, so it exists before any click.
     */
    TabRoomQqShareListener qqListener = new TabRoomQqShareListener(this);

    /**
     * get room notice
     *
     * @param type
     */
    public void requestRoomNotice(String type) {
        RoomNoticeMessageReq req = new RoomNoticeMessageReq();
        // The timestamp is in seconds, so 1234567 ms gives "1234". The same string goes into both
        // the signature and the request.
        String time = System.currentTimeMillis() / 1000 + "";
        // The signature is an MD5 over the key, then the type, then the timestamp string, in that
        // order.
        String sign = Md5Util.md5("YOUR_ROOM_NOTICE_KEY" + type + time);
        req.setTimestamp(time);
        req.setType(type);
        req.setMd5(sign);
        // The serialized request is stored in noticeBody, which getNoticeBody exposes, before the
        // background task starts.
        noticeBody = GsonUtils.toJson(req);
        // The notice request runs on its own new thread instead of the main thread.
        new Thread(new RoomNoticeTask(this)).start();
    }
}
