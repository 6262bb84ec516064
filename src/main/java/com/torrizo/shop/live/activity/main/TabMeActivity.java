/*
 * Backs the signed-in user's "me" tab: it shows profile fields, counters and red-dot hints, and
 * lets the user change their avatar and up to five candidate images. Pictures move from gallery or
 * camera through onActivityResult: decode, scale and rotate, then crop, save as JPEG, and finally
 * upload either in uploadCandidatesImg or in a separate thread. Server replies and app-wide
 * notices come back as EventBus events to the onEventMainThread overloads, so the activity
 * registers in onCreate and unregisters in onDestroy. Popup listeners, the message handler and the
 * upload callbacks reach private state only through the static accessors. pendingIndex and
 * chooseTarget must be set before those listeners act on them.
 */
package com.torrizo.shop.live.activity.main;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BackHomeActivity;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.activity.login.LoginActivity;
import com.torrizo.shop.live.activity.message.MessageActivity;
import com.torrizo.shop.live.db.UserDao;
import com.torrizo.shop.live.http.HttpUtil;
import com.torrizo.shop.live.paramater.UploadCandidatesImgReq;
import com.torrizo.shop.live.view.RoundImageView;
import com.torrizo.shop.live.view.window.AddChooseWindow;
import com.torrizo.shop.live.view.window.ChooseWindow;
import com.torrizo.shop.live.view.window.PhotoImageWindow;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import app.live.gift.BuriedReporter;
import app.live.gift.IntentNavigator;
import app.live.gift.ImageLoaderHelper;
import app.live.gift.CountBean;
import app.live.gift.CodeBean;
import app.live.gift.ResponseHolderBean;
import app.live.gift.LoginBean;
import app.live.gift.KeyBean;
import app.live.gift.ProtocolRegistry;
import app.live.gift.SecondaryRegistry;
import app.live.gift.RoomMember;
import app.live.gift.PicTypeRequest;
import app.live.gift.NoticeAckRequest;
import app.live.gift.QuantityRequest;
import app.live.gift.StatusResponse;
import app.live.gift.FlagResponse;
import app.live.gift.FansVideoCountResponse;
import app.live.gift.ResultCodeResponse2;
import app.live.gift.TaskManager;
import app.live.gift.DeviceUtils;
import app.live.gift.ValidateUtils;
import app.live.gift.FileUtils;
import app.live.gift.GradeIconUtils;
import app.live.gift.GsonUtils;
import app.live.gift.BitmapUtil;
import app.live.gift.BitmapUtils;
import app.live.gift.Md5Util;
import app.live.gift.ClickTracker;
import app.live.gift.ToastUtil;
import app.live.gift.EventBus;
import app.live.gift.DisplayOptions;
import app.live.gift.ImageLoader;
import app.live.gift.ToastUtil2;
import app.live.gift.ChangeServerClickListener;
import app.live.gift.TabMeMessageHandler;
import app.live.gift.TabMeDialogListener;
import app.live.gift.UploadAvatarCallback;
import app.live.gift.AnchorAttestationCallback;
import app.live.gift.LogoutClickListener;
import app.live.gift.AvatarLoadListener;
import app.live.gift.IconChooseClickListener;
import app.live.gift.BackgroundChooseClickListener;
import app.live.gift.ChooseDialogClickListener;
import app.live.gift.PhotoDialogClickListener;
import app.live.gift.PhotoDialogsClickListener;
import app.live.gift.UploadTypeRunnable;
import app.live.gift.AppConstants;

/**
 * 自己的界面view
 */
public class TabMeActivity extends BackHomeActivity {

    //请求参数
    private String requestUrl;
    //照片旋转角度
    private int rotation = 0;

    //头像dialog
    private ChooseWindow chooseWindow;
    //选择类型dialog
    private PhotoImageWindow photoWindow;
    /**
     * Popup opened by onClickAddChoose; it is created lazily and reused, and its clicks go to
     * chooseImgClickListener.
     */
    private AddChooseWindow addChooseWindow;
    /**
     * Popup opened by onClickSetPerson for the avatar; it is created lazily and its clicks go to
     * userImgClickListener.
     */
    private AddChooseWindow userImgWindow;
    private MyApplication app;
    /**
     * Selects what a finished crop replaces: "userImg" is the avatar and "chooseImg" a new
     * candidate; "zbbj" and any other value are handled as separate branches in onActivityResult.
     * It is set each time a popup opens.
     */
    private String chooseTarget;    //选择目标
    //用户信息
    private RoundImageView userIcon;
    /**
     * fansText is written both from the cached user profile in refreshUserInfo and from the
     * fan-count reply to request 10023.
     */
    private TextView loginText,remarkText,fansText,followText;
    private TextView nameText, idText, balanceText;
    /**
     * The logged-in and logged-out layouts come in pairs; refreshUserInfo always shows one of each
     * pair and hides the other.
     */
    private LinearLayout yesLoginLayout, noLoginLayout,loginLayout,loginNoLayout,guestLayout;
    private ImageView sexIcon, personalBgIcon, certificationIcon;

    //备选图片
    private ImageView addChooseImg;
    /**
     * Holds one 46dp ImageView per candidate image, and each view's tag is its 0-based position;
     * removeCandidateImage renumbers the tags after a removal.
     */
    private LinearLayout chooseIconLayout;
    /**
     * Slot number of the candidate being acted on, counted from 101, so removeCandidateImage
     * subtracts 101 to get the child index; for example, 103 removes child 2.
     */
    private int pendingIndex;
    private DisplayOptions meBgOptions;
    private DisplayOptions defaultAvatarOptions;
    /**
     * URL of the user's avatar with everything from ".jpg" onward cut off; candidate URLs are
     * built by appending "_<slot>.jpg" to it.
     */
    private String avatarPrefix;

    /**
     * Recreated as an empty list on every refreshUserInfo call while logged in.
     */
    private List<RoomMember> itemList;// store data

    /**
     * True between onResume and onPause.
     */
    private boolean resumed;
    /**
     * loadingDialog covers the save step after a crop; waitDialog covers a candidate upload and
     * has a 30-second timeout.
     */
    private Dialog loadingDialog,waitDialog;
	/**
	 * Candidate count read from preferences in loadUserInfo; 0 hides the strip, and 5 or more
	 * hides the add button.
	 */
	private int photoCount;
	/**
	 * Camera output file; openCamera recreates it and onActivityResult reads it back when the
	 * camera result arrives.
	 */
	private File tempFile = null;
	//修改失败提示的类型，3为删除失败
	private int errorType;
	//提醒红点
	private ImageView msgRedIcon,redIcon;
	/**
	 * Shown only while logged out, together with noLoginLayout.
	 */
	private TextView noLoginTvBg;
	
    /**
     * The three listeners are built once with this activity, so they can reach its state through
     * the static accessors below.
     */
    private View.OnClickListener defaultClickListener = new ChooseDialogClickListener(this);
    private View.OnClickListener userImgClickListener = new PhotoDialogClickListener(this);
    private View.OnClickListener chooseImgClickListener = new PhotoDialogsClickListener(this);
    
    private LinearLayout changeServerLayout;

	/**
	 * handler内部处理类
	 */
	private Handler handler = new TabMeMessageHandler(this);

	// 供外部监听类访问的方法
	public static int setPendingIndex(TabMeActivity activity, int index) {
		// Returns the value it stored, so a caller can assign and use it in one expression.
		activity.pendingIndex = index;
		return index;
	}

	public static ChooseWindow getChooseWindow(TabMeActivity activity) {
		return activity.chooseWindow;
	}

	public static ChooseWindow setChooseWindow(TabMeActivity activity, ChooseWindow window) {
		activity.chooseWindow = window;
		return window;
	}

	public static void uploadCandidatesImg(TabMeActivity activity, int type, int opType) {
		// type is a slot number counted from 101, and opType 0 uploads the local file for that
		// slot; see uploadCandidatesImg.
		activity.uploadCandidatesImg(type, opType);
	}

	public static void addChoosePhoto(TabMeActivity activity, Bitmap bitmap) {
		// Adds a new thumbnail after a successful candidate upload; the strip holds at most five
		// before the add button is hidden.
		activity.addCandidateBitmap(bitmap);
	}

	public static void sendPhotoSetRequest(TabMeActivity activity, short num) {
		// Sends request 10002 with the given picture type; its reply is matched by message id in
		// onEventMainThread.
		activity.sendUploadImage(num);
	}

	public static int setErrorType(TabMeActivity activity, int type) {
		activity.errorType = type;
		return type;
	}

	public static View.OnClickListener getDefaultClickListener(TabMeActivity activity) {
		return activity.defaultClickListener;
	}

	public static int getPendingIndex(TabMeActivity activity) {
		return activity.pendingIndex;
	}

	public static int getErrorType(TabMeActivity activity) {
		return activity.errorType;
	}

	public static AddChooseWindow getUserImgWindow(TabMeActivity activity) {
		return activity.userImgWindow;
	}

	public static PhotoImageWindow getPhotoWindow(TabMeActivity activity) {
		return activity.photoWindow;
	}

	public static AddChooseWindow getAddChooseWindow(TabMeActivity activity) {
		return activity.addChooseWindow;
	}

	public static String getChannel(TabMeActivity activity) {
		// Returns chooseTarget, so listeners learn whether the avatar or a candidate is being
		// edited.
		return activity.chooseTarget;
	}

	public static RoundImageView getUserIcon(TabMeActivity activity) {
		return activity.userIcon;
	}

	public static void removeChoosePhoto(TabMeActivity activity) {
		// Expects pendingIndex to have been set first, because the view to remove is found from
		// it.
		activity.removeCandidateImage();
	}

	public static Handler getMessageHandler(TabMeActivity activity) {
		return activity.handler;
	}

	public static void triggerErrorToast(TabMeActivity activity) {
		// The toast text depends on errorType, so callers set it with setErrorType before calling
		// this.
		activity.showErrorToast();
	}

	public static Dialog getWaitDialog(TabMeActivity activity) {
		return activity.waitDialog;
	}
	
    /**
     * The image options are built before initViews and loadUserInfo because loadUserInfo uses
     * displayOptions and imageLoader to draw the avatar. Registering on EventBus here lets the
     * onEventMainThread overloads receive events for the whole life of the activity.
     */
    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_base_tab_wode);
        app = MyApplication.getInstance();
        imageLoader = ImageLoader.getInstance();
        displayOptions = ImageLoaderHelper.createDisplayOptions(true, R.drawable.default_phone_icon);
        meBgOptions = ImageLoaderHelper.createBlurDisplayOptions(true, R.drawable.icon_me_bg);
        defaultAvatarOptions = ImageLoaderHelper.createNoCacheOptions(true, R.drawable.default_phone_icon);
        // Called before any request is built, and requests are created from ProtocolRegistry by
        // numeric id.
        SecondaryRegistry.initialize();
        EventBus.getDefault().register(this);
        initViews();
        loadUserInfo();

    }

    @Override
    protected void initViews() {
        loginText = (TextView) findViewById(R.id.my_login);
        userIcon = (RoundImageView) findViewById(R.id.wo_icon);
        msgRedIcon = (ImageView) findViewById(R.id.wo_msg_red);
        nameText = (TextView) findViewById(R.id.wo_name);
        remarkText = (TextView) findViewById(R.id.wo_remark);
        idText = (TextView) findViewById(R.id.wo_id);
        yesLoginLayout = (LinearLayout) findViewById(R.id.wo_yes_login);
        noLoginLayout = (LinearLayout) findViewById(R.id.wo_no_login);
        noLoginTvBg=(TextView) findViewById(R.id.wo_no_tv_bg);
        loginLayout = (LinearLayout) findViewById(R.id.login_layout);
        loginNoLayout = (LinearLayout) findViewById(R.id.login_no_layout);

        sexIcon = (ImageView) findViewById(R.id.wo_set_all);
        personalBgIcon = (ImageView) findViewById(R.id.me_personal_bg_iv);
        addChooseImg = (ImageView) findViewById(R.id.add_choose_img);
        certificationIcon = (ImageView) findViewById(R.id.tarento_certification_iv);
        chooseIconLayout = (LinearLayout) findViewById(R.id.choose_icon_layout);
        balanceText = (TextView) findViewById(R.id.wo_balance_shop_num);//余额
        redIcon=(ImageView) findViewById(R.id.my_red_icon);
        
        followText = (TextView) findViewById(R.id.tv_gz);//关注
        fansText = (TextView) findViewById(R.id.tv_fens);//粉丝
        guestLayout = (LinearLayout) findViewById(R.id.wode_youke);//游客布局
        
        // Makes the personal background a square as wide as the screen, using the width kept in
        // preferences.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) personalBgIcon.getLayoutParams();
        params.width = userPrefs.getPhoneWidth();
        params.height = userPrefs.getPhoneWidth();
        personalBgIcon.setLayoutParams(params);
        
        changeServerLayout = (LinearLayout) findViewById(R.id.change_server_ll);
        // The server-switch row shows only on debuggable builds.
        changeServerLayout.setVisibility(DeviceUtils.isDebuggable(this) ? View.VISIBLE: View.GONE);
        changeServerLayout.setOnClickListener(new ChangeServerClickListener(this));

    }

	@Override
	protected void onResume() {
		super.onResume();
		// The profile is refreshed and the fan count re-requested on every return to this tab, so
		// the screen picks up changes made in other screens.
		resumed = true;
		refreshUserInfo();
		
		requestFansCount();
	}

	@Override
	protected void onPause() {
		super.onPause();
		resumed = false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in onCreate, so that events after destruction are not
		// delivered to views that are gone.
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void refreshUserInfo() {
		// When logged in, the two red dots follow their preference flags, and the guest layout
		// shows only when the phone, QQ, WeChat and Weibo bindings are all blank. Profile text is
		// filled only when MyApplication.userDTO is loaded. When logged out, only the login prompt
		// layouts stay visible.
		if(userPrefs.isLogin()){
			//显示消息和我的红点提醒
			if(userPrefs.isMyRedIcon()){
				msgRedIcon.setVisibility(View.VISIBLE);
			}else{
				msgRedIcon.setVisibility(View.INVISIBLE);
			}
			if(userPrefs.isRedIcon()){
				redIcon.setVisibility(View.VISIBLE);
			}else{
				redIcon.setVisibility(View.INVISIBLE);
			}
			
			// A guest account hides the login/logout link and shows the remark line in its place.
			if(userPrefs.isYouKe()){
				//显示绑定红点提醒
				loginText.setVisibility(View.GONE);
				remarkText.setVisibility(View.VISIBLE);
			}
			//判断是否游客，各绑定账号皆没有数据，即为游客登录，显示游客页面
			if (ValidateUtils.isAnyBlank(new String[]{userPrefs.getPhoneBind()})
					&& ValidateUtils.isAnyBlank(new String[]{userPrefs.getQqBind()})
					&& ValidateUtils.isAnyBlank(new String[]{userPrefs.getWxBind()})
					&& ValidateUtils.isAnyBlank(new String[]{userPrefs.getXlBind()})) {
				guestLayout.setVisibility(View.VISIBLE);
			} else {
				guestLayout.setVisibility(View.GONE);
			}
			loginText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
			loginText.getPaint().setAntiAlias(true);
            // A new listener is attached on each refresh; this replaces the one set before.
            loginText.setOnClickListener(new LogoutClickListener(this));
			noLoginLayout.setVisibility(View.GONE);
			yesLoginLayout.setVisibility(View.VISIBLE);
			loginNoLayout.setVisibility(View.GONE);
			loginLayout.setVisibility(View.VISIBLE);
			noLoginTvBg.setVisibility(View.GONE);
			// The remark stays on one line, with an ellipsis at the end when it is too long.
			remarkText.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
			remarkText.setSingleLine(true);
			itemList = new ArrayList<RoomMember>();
			if(MyApplication.userDTO!=null){
				GradeIconUtils.setAuthenticationIcon(certificationIcon, MyApplication.userDTO.getCertificationState());
				nameText.setText(MyApplication.userDTO.getNickName());
				if(TextUtils.isEmpty(MyApplication.userDTO.getDesc())){
					remarkText.setText(getString(R.string.remark_mr));
				}else{
					remarkText.setText(MyApplication.userDTO.getDesc());
				}
				// The user id goes through a format string, so the label text comes from
				// resources.
				idText.setText(String.format(getString(R.string.user_id_format), String.valueOf(MyApplication.userDTO.getUserId())));
				// Sex code 1 picks the male icon; every other value, including unset, picks the
				// female one.
				if(MyApplication.userDTO.getSex() == 1){
					sexIcon.setImageResource(R.drawable.person_sex_m);
				}else{
					sexIcon.setImageResource(R.drawable.person_sex_w);
				}
				// The diamond balance is shown as a plain number with no formatting.
				balanceText.setText(MyApplication.userDTO.getDiamond()+"");
				followText.setText(String.format(getString(R.string.my_gz),String.valueOf(MyApplication.userDTO.getConcernNum())));
				fansText.setText(String.format(getString(R.string.my_fens),String.valueOf(MyApplication.userDTO.getFansNum())));
			}
		}else {
			addChooseImg.setVisibility(View.GONE);
			chooseIconLayout.setVisibility(View.GONE);
			yesLoginLayout.setVisibility(View.GONE);
			noLoginLayout.setVisibility(View.VISIBLE);
			loginLayout.setVisibility(View.GONE);
			loginNoLayout.setVisibility(View.VISIBLE);
			noLoginTvBg.setVisibility(View.VISIBLE);
		}
	}

    private void loadUserInfo() {

        // Falls back to the local database when the in-memory profile is empty, for example after
        // a process restart; if both are empty, nothing here is drawn.
        if(MyApplication.userDTO==null){
            MyApplication.userDTO = UserDao.findUserDTOById(userPrefs.getUserId());
        }
        if(MyApplication.userDTO!=null){
			// A bitmap already in memory, such as a freshly cropped avatar, is preferred over
			// reloading the avatar URL.
			if(MyApplication.userBitmap != null){
	            userIcon.setImageBitmap(MyApplication.userBitmap);
			}else{
				ImageLoaderHelper.displayImage(imageLoader, MyApplication.userDTO.getAvatar(), userIcon, displayOptions);
			}
    		// Example of the add button rule: 3 candidates shows both the strip and the add
    		// button, while 5 shows the strip and hides the button.
    		photoCount = userPrefs.getAlterPicNum();
    		if(photoCount == 0){
    			chooseIconLayout.setVisibility(View.GONE);
    			addChooseImg.setVisibility(View.VISIBLE);
    		}else{
    			if(photoCount >= 5){
    				addChooseImg.setVisibility(View.GONE);
				}else{
					addChooseImg.setVisibility(View.VISIBLE);
				}
    			chooseIconLayout.setVisibility(View.VISIBLE);
    			showCandidateImages(photoCount);
    		}
        }
    }
    
    /**
     * 获得总的粉丝人数
     */
    public void requestFansCount(){
    	// Request id 10023; the reply is a FansVideoCountResponse handled in onEventMainThread,
    	// which updates fansText.
    	NoticeAckRequest flagRequest=(NoticeAckRequest) ProtocolRegistry.createRequest(10023);
    	TaskManager.getInstance().addRequest(flagRequest);
    }
    /**
     * 客户端通知服务端图片数量
     */
    public void requestCarouselCount(short num){
    	// Request id 11031 carries the new candidate count; its reply is only logged.
    	QuantityRequest flagRequest=(QuantityRequest) ProtocolRegistry.createRequest(11031);
    	flagRequest.setNum(num);
    	TaskManager.getInstance().addRequest(flagRequest);
    }
    /**
     * 上传图片，通知后台
     * @param num
     */
	private void sendUploadImage(short num) {
		// Request id 10002 always sends success flag 1 along with the given picture type.
		PicTypeRequest photoSet = (PicTypeRequest) ProtocolRegistry
				.createRequest(10002);
		photoSet.setSuccFlag((short) 1);
		photoSet.setPicType(num);
		TaskManager.getInstance().addRequest(photoSet);
	}
    /**
     * 事件回调方法
     * @param holder
     */
    public void onEventMainThread(ResponseHolderBean holder) {
    	// Replies are told apart by message id and cast to the matching response type. Only 10023
    	// changes the screen; 10002, 11031 and 10007 are only logged.
    	if(10002 == holder.getResponse().getMessageId()){//上传图片是否成功
    		StatusResponse res = (StatusResponse) holder.getResponse();
    		System.out.println("--------------------------上传图片是否成功，成功后进行更新------------" + (int) res.getStatus());
    	}else if(10023 == holder.getResponse().getMessageId()){
    		FansVideoCountResponse res = (FansVideoCountResponse) holder.getResponse();
    		fansText.setText(String.format(getString(R.string.my_fens),String.valueOf(res.getFansNum())));
    	}else if(11031 == holder.getResponse().getMessageId()){
    		ResultCodeResponse2 flag = (ResultCodeResponse2) holder.getResponse();
    		System.out.println("--------------------------客户端通知服务端修改轮换的图片数量------------"+(int) flag.getRet());
    	}else if(10007==holder.getResponse().getMessageId()){
    		FlagResponse flag = (FlagResponse) holder.getResponse();
    		System.out.println("------------------退出账号-----"+(int) flag.getFlag());
    	}
    }
    
	public void onEventMainThread(CodeBean event) {
		// Turns a posted CodeBean into request 10002, using the event's code as the picture type.
		sendUploadImage(event.getCode());
	}

    public void onEventMainThread(LoginBean event) {
    	// The event's account field serves as a key saying what changed: "name" carries the new
    	// nickname in the password field, and "remark" carries it in the sign field.
    	if("icon".equals(event.getAccount())){
    		if(MyApplication.userBitmap != null){
    			// With no bitmap in memory, the "icon" event leaves the current image in place.
    			userIcon.setImageBitmap(MyApplication.userBitmap);
    		}
    	}else if("name".equals(event.getAccount())){
    		nameText.setText(event.getPassword());
    	}else if("remark".equals(event.getAccount())){
    		if(TextUtils.isEmpty(event.getSign())){
				remarkText.setText(getString(R.string.remark_mr));
			}else{
				remarkText.setText(event.getSign());
			}
    	}else if("myIconUrl".equals(event.getAccount())){
    		// Reloads from MyApplication.userDTO, so that profile must be loaded when this event
    		// is posted.
    		ImageLoaderHelper.displayImage(imageLoader, MyApplication.userDTO.getAvatar(), userIcon, displayOptions);
    	}else if("myBgUrl".equals(event.getAccount())){
    	}
    }
    
    public void onEventMainThread(CountBean event) {
		// The cropped candidate was saved as the next slot; it goes up as that slot (op 0 adds).
		errorType = 0;
		// Example: with 2 candidates stored, the crop was saved as "<userId>choose103", and type
		// 103 makes uploadCandidatesImg send that same file.
		uploadCandidatesImg(userPrefs.getAlterPicNum() + 101, 0);
	}
    
    public void onEventMainThread(KeyBean event){
    	// The "redIcon" key shows the message dot and "myRedIcon" shows the other dot; only
    	// showing is done here, and hiding happens in refreshUserInfo or onClickWoDeRedPk.
    	if("redIcon".equals(event.getKey())){
    		msgRedIcon.setVisibility(View.VISIBLE);
    	}else if("myRedIcon".equals(event.getKey())){
    		redIcon.setVisibility(View.VISIBLE);
    	}
    	
    }

    /**
     * 展示备选图片
     * @param num
     */
    private void showCandidateImages(int num){
		// Only an avatar URL containing ".jpg" gives a prefix; otherwise the prefix from an
		// earlier call stays, and if there never was one each thumbnail gets the default icon. For
		// example, "pic/123.jpg" gives the prefix "pic/123".
		if(!ValidateUtils.isAnyBlank(new String[]{MyApplication.userDTO.getAvatar()}) && MyApplication.userDTO.getAvatar().contains(".jpg")){
			String[] avatarImg = MyApplication.userDTO.getAvatar().split(".jpg");
			if(avatarImg.length >= 1){
				avatarPrefix = avatarImg[0];
			}
		}
		// One timestamp in seconds is shared by all thumbnails of this call and appended as a
		// version query, giving URLs that differ from those of earlier calls.
		String current = System.currentTimeMillis()/1000+"";
		for (int i = 0; i < num; i++) {
			// The size is converted from dp, but the 10 margin is passed as raw pixels.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) ClickTracker.dipToPx(this, 46.0F), (int) ClickTracker.dipToPx(this, 46.0F));
			params.setMargins(0, 0, 10, 0);
        	ImageView imageView = new ImageView(this);
        	imageView.setTag(i);
        	imageView.setVisibility(View.VISIBLE);
        	imageView.setLayoutParams(params);

			if (!ValidateUtils.isAnyBlank(new String[]{avatarPrefix})) {
				// Slot numbers start at 101, so the first thumbnail is
				// "<prefix>_101.jpg?version=<seconds>".
				String addAvatarUrl = avatarPrefix + "_" + (i + 101) + ".jpg?version=" + current;
				// Before the reload, the disk cache file named by the URL's hashCode and the
				// memory cache entry for the URL are both cleared.
				FileUtils.deleteCachedFile(this,
						new StringBuffer().append("/ymShopLive/cache/images/").append(String.valueOf(addAvatarUrl.hashCode())).toString());
				imageLoader.getMemoryCache().remove(addAvatarUrl);
				imageLoader.displayImage(BitmapUtils.getMidImageUrl(addAvatarUrl), imageView, defaultAvatarOptions,
						new AvatarLoadListener(this, imageView));
			} else {
				imageView.setImageResource(R.drawable.default_phone_icon);
			}

        	imageView.setOnClickListener(new IconChooseClickListener(this,imageView));
        	chooseIconLayout.addView(imageView);
		}
	}
	/**
	 * 删除备选图片后的动作
	 */
	private void removeCandidateImage(){
		// The add button comes back because a removal always leaves room below five.
		addChooseImg.setVisibility(View.VISIBLE);
		int index = pendingIndex - 101;
		// Relies on the views still being in slot order; a pendingIndex outside 101..(101+count-1)
		// gives an index that is not a child.
		chooseIconLayout.removeViewAt(index);	//删除指定位置的图片
		if(chooseIconLayout.getChildCount() > 0){
			for(int i = 0; i < chooseIconLayout.getChildCount(); i++){
				// Renumbers the tags 0..n-1 so that the positions stay matched to the slot order
				// after a removal.
				chooseIconLayout.getChildAt(i).setTag(i);
			}
		}else{
			chooseIconLayout.setVisibility(View.GONE);
		}
	}
	/**
	 * 添加备选图片后的动作
	 * @param bitmap
	 */
	private void addCandidateBitmap(Bitmap bitmap){
		// The new view's tag is the child count before it is added, which is the next 0-based
		// position.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) ClickTracker.dipToPx(this, 46.0F), (int) ClickTracker.dipToPx(this, 46.0F));
		params.setMargins(0, 0, 10, 0);
    	final ImageView imageView = new ImageView(this);
    	imageView.setTag(chooseIconLayout.getChildCount());
    	imageView.setVisibility(View.VISIBLE);
    	imageView.setLayoutParams(params);
    	imageView.setImageBitmap(BitmapUtils.toRoundBitmap(bitmap));
    	// Added thumbnails use BackgroundChooseClickListener, while thumbnails loaded in
    	// showCandidateImages use IconChooseClickListener.
    	imageView.setOnClickListener(new BackgroundChooseClickListener(this,imageView));
    	chooseIconLayout.addView(imageView);
    	chooseIconLayout.setVisibility(View.VISIBLE);
		// Five thumbnails is the limit, which matches the check in loadUserInfo.
		if (chooseIconLayout.getChildCount() >= 5) {
			addChooseImg.setVisibility(View.GONE);
		}
	}

	/**
	 * onclick 登录操作
	 * @param view
     */
	public void onClickLogin(View view){
		startActivityOf(LoginActivity.class);
	}

	/**
	 * onclick 设置动作
	 * @param view
     */
    public void gotoSetting(View view) {
		IntentNavigator.startMySetting(this);
    }

	/**
	 * onclick 消息动作
	 * @param view
     */
	public void onClickMessage(View view){
		startActivityOf(MessageActivity.class);
		// Clears the stored flag, so the message dot stays hidden when refreshUserInfo runs again
		// in onResume.
		userPrefs.setMyRedIcon(false);
	}

	/**
	 * onclick 选择图片动作
	 * @param view
     */
    public void onClickSetPerson(View view) {
    	if(userImgWindow == null){
    		// Reused after its first creation; chooseTarget is set on every open, so a later crop
    		// knows it is for the avatar.
    		userImgWindow = new AddChooseWindow(this, userImgClickListener);
    	}
    	// chooseTarget must be set before the popup's action starts, because onActivityResult
    	// reads it after the crop.
    	chooseTarget = "userImg";
		userImgWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
    
    /**
     * onclick 点击我的粉丝
     * @param view
     */
    public void onClickFens(View view){
		// An empty nickname is passed when the profile is not loaded.
		IntentNavigator.startFans(this, userPrefs.getUserId(), MyApplication.userDTO != null ? MyApplication.userDTO.getNickName() : "");
    }
    
    /**
     * onclick 点击关注
     * @param view
     */
    public void onClickFollow(View view){
		IntentNavigator.startFollow(this, userPrefs.getUserId());
    }
    
    /**
     * onclick 判断不同用户icon 图片1-5
     * @param view
     */
    public void onClickAddChoose(View view) {
    	if(addChooseWindow == null){
    		// Like the avatar popup, but its clicks go to the candidate listener, and chooseTarget
    		// marks the result as a new candidate.
    		addChooseWindow = new AddChooseWindow(this, chooseImgClickListener);
    	}
    	chooseTarget = "chooseImg";
		addChooseWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
    /**
     * 打开相册
     */
	public void openGallery() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		// Gallery results come back as AppConstants.typeTwo, and the picked Uri is in the result
		// intent.
		startActivityForResult(intent, AppConstants.typeTwo);
	}
	/**
	 * 打开照相机
	 */
	public void openCamera() {
		// The old temp.jpg is deleted and recreated first, so a stale photo is never read back.
		// The camera writes to that file through EXTRA_OUTPUT and returns no data intent, which is
		// why onActivityResult builds the Uri from tempFile. An IOException from createNewFile is
		// only logged, and the camera is still launched.
		File file = new File(AppConstants.headDir);
		if (!file.exists()) {
			file.mkdirs();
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
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
		startActivityForResult(intent, AppConstants.typeOne);
	}

	/**
	 * onclick 我的正在进行
	 * @param view
     */
    public void onClickFor(View view){
    	if(MyApplication.userDTO!=null){
			// Both this and onClickJX open the same screen; they differ only by mode, 1 here and 2
			// there.
			IntentNavigator.startOnGoing(this, 1, MyApplication.getUserID());
    	}
    }
    
    /**
     * onclick 我的竞选
     * @param view
     */
    public void onClickJX(View view){
    	if(MyApplication.userDTO!=null){
			IntentNavigator.startOnGoing(this, 2, MyApplication.getUserID());
    	}
    }
    
    /**
     * onclick 我中的幸运
     * @param view
     */
    public void onClickLucky(View view){
		IntentNavigator.startLucky(this, MyApplication.getUserID());
    }
    
    /**
     * onclick 个人直播
     * @param view
     */
    public void onClickMyStartLive(View view){
    	if(MyApplication.userDTO!=null){
			// auth_lv 0 first asks the server for the attestation state, 1 opens live streaming
			// directly, and 2 shows a toast; any other value does nothing.
			if(MyApplication.userDTO.getAuth_lv()==0){
				requestAnchorStatus();
			}else if(MyApplication.userDTO.getAuth_lv()==1){
				IntentNavigator.startLive(this);
    		}else if(MyApplication.userDTO.getAuth_lv()==2){
    			ToastUtil.showToast(this, getString(R.string.live_jb));
    		}
    	}
    }
    
    /**
     * onclick 我的圈子
     * @param view
     */
    public void onClickMyCircle(View view){
		IntentNavigator.startMyCircle(this);
    	// Each menu item records its own tracking id after starting its screen.
    	BuriedReporter.saveBuried(20028L);
    }
    /**
     * 我的钻石
     * @param view
     */
    public void onClickWoDeZS(View view){
		IntentNavigator.startMyRecharge(this);
    	BuriedReporter.saveBuried(20029L);
    }
    /**
     * 我的充值记录 
     * @param view
     */
    public void onClickWoDeCZJL(View view){
		IntentNavigator.startBill(this);
    	BuriedReporter.saveBuried(20030L);
    }
    /**
     * 意见反馈
     * @param view
     */
    public void onClickWoDeFK(View view){
		IntentNavigator.startAdvice(this);
    	BuriedReporter.saveBuried(20034L);
    }
    /**
     * 我的红包
     * @param view
     */
    public void onClickWoDeRedPk(View view){
    	// Clears the flag and hides the dot here, then posts "clearRedIcon" for other subscribers;
    	// this activity's KeyBean handler ignores that key.
    	userPrefs.setRedIcon(false);
    	redIcon.setVisibility(View.INVISIBLE);
    	EventBus.getDefault().post(new KeyBean("clearRedIcon"));
		IntentNavigator.startRedPacket(this);
    	BuriedReporter.saveBuried(20031L);
    }
    /**
     * 联系我们
     * @param view
     */
    public void onClickWoDeGY(View view)throws UnsupportedEncodingException{
		IntentNavigator.startWebView(this, getString(R.string.link_us), HttpUtil.contactUpUrl);
    	BuriedReporter.saveBuried(20035L);
    }
    /**
     * 邀请与佣金
     */
    public void onClickYQYJ(View view)throws UnsupportedEncodingException{
		IntentNavigator.startInvitation(this);
    }
    /**
     * 点击绑定，游客登陆
     */
    public void onClickYouKe(View view){
		IntentNavigator.startBound(this);
    }

    /**
     * Handles three stages. A gallery result (typeTwo) or camera result (typeOne) is decoded,
     * scaled, rotated and passed to a crop screen. A crop result (typeThree) is saved and then
     * uploaded, or posted for upload. Each stage runs only when the result is RESULT_OK.
     */
    @Override
	protected void onActivityResult(int requestCode, int resultCode,Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if ((requestCode == AppConstants.typeTwo || requestCode == AppConstants.typeOne)
				&& resultCode == RESULT_OK) {
			Uri uri = null;
			if (requestCode == AppConstants.typeTwo) {
				if (intent != null) {
					uri = intent.getData();
				}
			} else if (requestCode == AppConstants.typeOne && tempFile != null) {
				uri = Uri.fromFile(tempFile);
			}
			if (uri != null) {
				// 获取照片旋转角度
				rotation = DeviceUtils.getExifRotation(uri.getPath());
				// The screen width must be known first, because decoding and scaling both target
				// it; a width of 0 triggers a display measurement.
				if (userPrefs.getPhoneWidth() == 0) {
					DeviceUtils.initDisplayLayout(this, userPrefs);
				}
				// 对图片压缩处理，然后显示出来
				Bitmap bitmap;
				try {
					bitmap = BitmapUtils.decodeSampledBitmap(
							getContentResolver(), uri, userPrefs.getPhoneWidth());
					if (bitmap != null) {
						// A bitmap of a different width is scaled to the screen width and the
						// unscaled one is recycled; a bitmap already that wide is stored as is.
						if (bitmap.getWidth() != userPrefs.getPhoneWidth()) {
							app.setCutBefore(BitmapUtils.scaleBitmap(bitmap,
									(double) userPrefs.getPhoneWidth()));
							bitmap.recycle();
						} else {
							app.setCutBefore(bitmap);
						}
						// 转换照片的角度
						if (rotation != 0) {
							app.setCutBefore(BitmapUtils.rotateBitmap(app.getCutBefore(),
									(float) rotation));
						}
						// 裁剪图片
						intent = BitmapUtil.createCropIntent(uri);
						if (intent != null) {
							startActivityForResult(intent, AppConstants.typeThree);
						}
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		if (requestCode == AppConstants.typeThree && resultCode == RESULT_OK) {
			loadingDialog = ToastUtil.createLoadingDialog(this,getString(R.string.sub_loading)).create();
			// The dialog is shown before the cropped bitmap is read, and it is dismissed further
			// down after saving.
			loadingDialog.show();
			// 新图片
			Bitmap newBitmap = BitmapUtil.getCroppedBitmap();
			if(newBitmap == null){
				return;
			}
			// 回收旧图片
			if (app.getCutBefore() != null && !app.getCutBefore().isRecycled()) {
				app.getCutBefore().recycle();
				app.setCutBefore(null);
			}
			String currentTime = null;
			//旧图片换新图片
			if(!ValidateUtils.isAnyBlank(new String[]{chooseTarget})){
				// The file name depends on chooseTarget: "userImg" gives "<userId>", "zbbj" gives
				// "<userId>zbbj", and anything else gives "<userId>choose<slot>", where slot is
				// the stored count plus 101, for example "42choose102" when one candidate exists.
				if (chooseTarget.equals("userImg")) {
					currentTime = userPrefs.getUserId()+"";
				}else if (chooseTarget.equals("zbbj")) {
					currentTime = userPrefs.getUserId()+"zbbj";
				}else{
					currentTime = userPrefs.getUserId()+"choose"+(userPrefs.getAlterPicNum()+101);
				}
			}
			try {
				FileUtils.saveJpeg(newBitmap, AppConstants.headDir, currentTime);
				//之前的图像
				MyApplication.getInstance().removeCacheImage(AppConstants.headDir+
						currentTime +".jpg");
				//之前的模糊图像
				MyApplication.getInstance().removeCacheImage("blur_img_"+
						AppConstants.headDir+currentTime +".jpg");
			} catch (IOException e) {
				e.printStackTrace();
			}
			userPrefs.setHeadImgUploaded(true);

			//旧图片换新图片
			if(!ValidateUtils.isAnyBlank(new String[]{chooseTarget})){
				// The stored copy is a mutable ARGB_8888 duplicate, because newBitmap is recycled
				// right after this block; listeners on the posted event read the copy.
				if (chooseTarget.equals("userImg")) {
					if(newBitmap != null && !newBitmap.isRecycled()){
						MyApplication.userBitmap=BitmapUtil.recycleBitmap(MyApplication.userBitmap);
						MyApplication.userBitmap=newBitmap.copy(Bitmap.Config.ARGB_8888, true);
						EventBus.getDefault().post(new LoginBean("icon","",""));//发送通知，改变我的头像
					}
				}else if (chooseTarget.equals("zbbj")) {
					if(newBitmap != null && !newBitmap.isRecycled()){
						MyApplication.zbBitmap=BitmapUtil.recycleBitmap(MyApplication.zbBitmap);
						MyApplication.zbBitmap=newBitmap.copy(Bitmap.Config.ARGB_8888, true);
						EventBus.getDefault().post(new LoginBean("zbbj","",""));//发送通知，改变主播背景
					}
				}else{
					if(newBitmap != null && !newBitmap.isRecycled()){
						MyApplication.addChooseBitmap=BitmapUtil.recycleBitmap(MyApplication.addChooseBitmap);
						MyApplication.addChooseBitmap=newBitmap.copy(Bitmap.Config.ARGB_8888, true);
					}
				}
			}
			if(newBitmap != null && !newBitmap.isRecycled()){
				newBitmap.recycle();
			}
			if(newBitmap != null && !newBitmap.isRecycled()){
                newBitmap.recycle();
            }
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			if(!ValidateUtils.isAnyBlank(new String[]{chooseTarget})){
				// A candidate goes up through the CountBean handler of this activity; every other
				// target is uploaded on a background thread.
				if (chooseTarget.equals("chooseImg")) {
					//请求备选区域的图片
					EventBus.getDefault().post(new CountBean(0));
				}else{//在线程中处理并上传
					new Thread(new UploadTypeRunnable(this)).start();
				}
			}
		}
	}

	/**
	 * 返回键处理
	 */
	@Override
	public void onBackPressed() {
		// Back closes the first open popup in a fixed order: photo, choose, add-candidate, then
		// avatar. With none open, it moves to the home screen instead of finishing this activity.
		if(photoWindow != null && photoWindow.isShowing()){
			photoWindow.dismiss();
		}else if(chooseWindow != null && chooseWindow.isShowing()){
			chooseWindow.dismiss();
		}else if(addChooseWindow != null && addChooseWindow.isShowing()){

			addChooseWindow.dismiss();
		}else if(userImgWindow != null && userImgWindow.isShowing()){
			userImgWindow.dismiss();
		}else{
			// Marks in preferences that the app was sent to the background by Back.
			userPrefs.setRunBack(true);
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addCategory(Intent.CATEGORY_HOME);
			startActivity(intent);
		}
	}
	
	/**
	 * 上传备选和头像
	 * @param type opType
	 */
	private void uploadCandidatesImg(int type, int opType){
		// The wait dialog closes itself after 30000 ms through TabMeDialogListener, even if no
		// callback has arrived.
		waitDialog = ToastUtil.createLoadingDialog(this, getString(R.string.please_wait)).create();
		waitDialog.show();
		ToastUtil.setDialogTimeout(waitDialog, 30000, new TabMeDialogListener(this));
		// The timestamp here is in seconds, while requestAnchorStatus uses milliseconds.
		String timestamp = System.currentTimeMillis() / 1000 + "";
		String createTime = userPrefs.getCreateTime() + "";
		UploadCandidatesImgReq req = new UploadCandidatesImgReq();
		req.setUser_id(userPrefs.getUserId() + "");
		req.setTime(timestamp);
		req.setCreate_time(createTime);
		req.setType(type);
		req.setOp_type(opType);
		// The signature is an MD5 over a fixed prefix followed by user_id, time, create_time, type
		// and op_type in that order; any change to those fields or their order changes the digest.
		req.setMd5(Md5Util.md5("YOUR_SIGN_SALT" + req.getUser_id() + timestamp + createTime + req.getType() + req.getOp_type()));
		System.out.println("-------------------改变待选头像req----------" + req.getOp_type() + "---" + req.getType());
		// Despite its name, requestUrl holds the JSON request body, not a URL.
		this.requestUrl = GsonUtils.toJson(req);
		// opType 0 means add: it uploads the local file "<userId>choose<type>.jpg" together with
		// the JSON. Any other opType sends only the JSON as a GET request. Both go to the same
		// endpoint and callback.
		if(!ValidateUtils.isAnyBlank(new String[]{requestUrl}) && opType == 0){
			HttpUtil.uploadImage(HttpUtil.candidatesImgUploadUrl, new File(AppConstants.headDir, userPrefs.getUserId() + "choose" + type + ".jpg"),
					requestUrl, new UploadAvatarCallback(this));
		}else if(!ValidateUtils.isAnyBlank(new String[]{requestUrl})){
			HttpUtil.getRequest(HttpUtil.candidatesImgUploadUrl, requestUrl, new UploadAvatarCallback(this));
		}
	}
	
	private void requestAnchorStatus(){
    	String timestamp = System.currentTimeMillis()+"";
		// Signed over a fixed prefix, the user ID and a millisecond timestamp; the ID, timestamp
		// and digest are then sent as query parameters.
		String md5 = Md5Util.md5("YOUR_SIGN_SALT" + MyApplication.userID+ timestamp);
		String url = new StringBuffer()
				.append(HttpUtil.anchorAttestationStateUrl)
				.append("?anchorId=").append(MyApplication.userID)
				.append("&timestamp=").append(timestamp)
				.append("&md5=").append(md5)
				.toString();
		HttpUtil.postRequest(url,new AnchorAttestationCallback(this));
    }
    
    /**
     * 提示修改失败
     */
	private void showErrorToast() {
		// errorType 3 marks a failed delete; every other value gets the generic update-failed
		// message.
		if(errorType == 3){
			ToastUtil2.showToast(getString(R.string.delete_fail));
		}else{
			ToastUtil2.showToast(getString(R.string.update_fail));
		}
	}
    
}
