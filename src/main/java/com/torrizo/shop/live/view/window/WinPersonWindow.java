/*
 * A profile card popup for a user in a live room, shown over a backdrop view (frameView).
 * setViewData fills the card from an OtherUserInfoResponse. onClick then routes taps to follow or
 * unfollow requests, private chat, an "@" mention, a report dialog, or other screens. Most
 * navigation taps hide frameView and dismiss the card first. The fansnum and isGZ values taken in
 * setViewData are the baseline that checkGzBtn adjusts when the follow relation changes. Static
 * accessors let the listener objects built with this window read its private state.
 */
package com.torrizo.shop.live.view.window;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrizo.ark.base.BaseApp;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.activity.main.LiveRoomActivity;
import com.torrizo.shop.live.dto.MessageDTO;
import com.torrizo.shop.live.http.HttpUtil;
import com.torrizo.shop.live.view.RoundImageView;

import java.util.LinkedHashMap;

import app.live.gift.BuriedReporter;
import app.live.gift.ClickTracker;
import app.live.gift.DisplayOptions;
import app.live.gift.GradeIconUtils;
import app.live.gift.ImageLoader;
import app.live.gift.ImageLoaderHelper;
import app.live.gift.IntentNavigator;
import app.live.gift.LiveReportCallback;
import app.live.gift.OtherUserInfoResponse;
import app.live.gift.ProtocolRegistry;
import app.live.gift.TaskManager;
import app.live.gift.Throttle;
import app.live.gift.ToastUtil;
import app.live.gift.UserProfileRequest;
import app.live.gift.UserQueryRequest;
import app.live.gift.WinPersonCloseListener;
import app.live.gift.WinPersonDismissListener;
import app.live.gift.WinPersonReportListener;

public class WinPersonWindow extends PopupWindow implements View.OnClickListener{
	private LayoutInflater inflater;
	private LinearLayout closeLayout;
	private RelativeLayout iconLayout;
	private TextView leftBtn;
	private TextView name,address, pfTxt,gzTxt,fsTxt,scTxt;
	private RoundImageView icon;
	private ImageView sex;
	private LinearLayout onClickgz,onClicksx,onClickzy,onClickgy,lin_sb_num,lin_gz_num,lin_fens_num;
	/**
	 * The id used by the follow, fans and homepage taps. It is set only through setUserId, never
	 * from friend, so the caller must keep the two in step.
	 */
	private long userId;
	/**
	 * The follow state as loaded by setViewData. checkGzBtn reads it but never writes it, so fan
	 * count changes are always relative to the loaded state.
	 */
	private boolean isGZ = false;
	private LiveRoomActivity context;
	private Dialog jbDialog;
	/**
	 * These static accessors let listener classes that receive this window reach its private
	 * fields. setIsOpen also returns the value it assigned.
	 */
	public static  View getFrameView(WinPersonWindow winPersonWindow) {
		return winPersonWindow.frameView;
	}
	private boolean isCreateRoom;
	private boolean isOpen;
	public static  boolean setIsOpen(WinPersonWindow winPersonWindow,boolean isOpen) {
		return winPersonWindow.isOpen = isOpen;
	}
	private boolean isAudience;
	
	private View frameView;
	public static  boolean getIsAudience(WinPersonWindow winPersonWindow) {
		return winPersonWindow.isAudience;
	}
	private boolean isLive;
	public static void refreshDefaultInfo(WinPersonWindow	winPersonWindow) {
		winPersonWindow.showDefaultInfo();
	}
	public static  Dialog getJbDialog(WinPersonWindow winPersonWindow ) {
		return winPersonWindow.jbDialog;
	}
	public static  boolean getIsLive(WinPersonWindow winPersonWindow ) {
		return winPersonWindow.isLive;
	}
	private OtherUserInfoResponse	friend;
	public static  OtherUserInfoResponse getFriend(WinPersonWindow winPersonWindow) {
		return winPersonWindow.friend;
	}
	public static LiveRoomActivity getContext(WinPersonWindow winPersonWindow) {
		return winPersonWindow.context;
	}
	private ImageView jzIcon, gzIcon;
	private TextView gz;
	private String obj;

	private short ismgr;
	private boolean isZB;
	private long myuserId;
	private boolean isjinyan;
	/**
	 * The fan count from the last setViewData. checkGzBtn adds 1 to it or subtracts 1 from it for
	 * display only and never stores the result.
	 */
	private long fansnum;
	
	/**
	 * 举报
	 */		
	private View.OnClickListener  jvbaoClick=new WinPersonReportListener(this);
	/**
	 * initView runs inside the constructor, so every view exists before any setter is called.
	 * frameView is the backdrop that the close and navigation taps hide.
	 */
	public WinPersonWindow(LiveRoomActivity context, boolean isCreateRoom, boolean isLive,
			View	frameView) {
		super(context);
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		this.isCreateRoom = isCreateRoom;
		this.isLive = isLive;
		this.frameView = frameView;
		
		initView(context);
	}

	/**
	 * Replaces the backdrop, shows it, and makes a tap on it close the card through a
	 * WinPersonCloseListener. onClick later hides whichever frameView was set last.
	 */
	public void setFrameVisiable(View	frameView) {
		this.frameView =	frameView;
		this.frameView.setVisibility(View.VISIBLE);
		this.frameView.setOnClickListener(new WinPersonCloseListener(this));
	}
	private void initView(Context context) {
		View view = inflater.inflate(R.layout.win_person_info, null);
		
		closeLayout = (LinearLayout) view.findViewById(R.id.w_p_close_layout);
		closeLayout.setOnClickListener(this);
		iconLayout = (RelativeLayout) view.findViewById(R.id.w_p_user_info_layout);
		iconLayout.setOnClickListener(this);
		
		leftBtn = (TextView) view.findViewById(R.id.w_p_btn_manager);
		leftBtn.setOnClickListener(this);
		onClicksx = (LinearLayout) view.findViewById(R.id.onClicksx);
		onClicksx.setOnClickListener(this);
		
		onClickgy = (LinearLayout) view.findViewById(R.id.onClickgy);
		onClickgy.setOnClickListener(this);
		
		
		onClickzy = (LinearLayout) view.findViewById(R.id.onClickzy);
		onClickzy.setOnClickListener(this);
		
		onClickgz = (LinearLayout) view.findViewById(R.id.onClickgz);
		onClickgz.setOnClickListener(this);
		
		lin_sb_num = (LinearLayout) view.findViewById(R.id.lin_sb_num);
		lin_sb_num.setOnClickListener(this);
		
		lin_gz_num = (LinearLayout) view.findViewById(R.id.lin_gz_num);
		lin_gz_num.setOnClickListener(this);
		
		lin_fens_num = (LinearLayout) view.findViewById(R.id.lin_fens_num);
		lin_fens_num.setOnClickListener(this);
		
		
		gz = (TextView) view.findViewById(R.id.w_p_gz_txt);
		gzIcon = (ImageView) view.findViewById(R.id.w_p_gz_ic);
		name = (TextView) view.findViewById(R.id.w_p_name);
		sex = (ImageView) view.findViewById(R.id.w_p_sex);
		address = (TextView) view.findViewById(R.id.w_p_address);
		pfTxt = (TextView) view.findViewById(R.id.w_p_pf);
		gzTxt = (TextView) view.findViewById(R.id.w_p_gz);
		fsTxt = (TextView) view.findViewById(R.id.w_p_fs);
		icon = (RoundImageView) view.findViewById(R.id.w_p_icon);
		remark = (TextView) view.findViewById(R.id.w_p_remark);
		jzIcon = (ImageView) view.findViewById(R.id.w_p_jz);
		scTxt = (TextView) view.findViewById(R.id.w_p_sc);
		
		// The left button starts as a grey report button. setViewData sets the same text and
		// colour again on every fill.
		leftBtn.setText(context.getResources().getString(R.string.win_person_jb));
		leftBtn.setTextColor(context.getResources().getColor(R.color.color_huise_two));

		this.setContentView(view);
		this.setWidth(LayoutParams.WRAP_CONTENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// A focusable popup takes input focus while it is shown.
		this.setFocusable(true);
		this.setOutsideTouchable(false);
		this.setTouchable(true);
		// 实例化一个透明的ColorDrawable
		ColorDrawable dw = new ColorDrawable(0x00000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.inToOut_anim);
		// 关闭时的监听
		this.setOnDismissListener(new WinPersonDismissListener(this ,context));

		// Marks the card as open; other code can change this through the static setIsOpen.
		isOpen = true;
	}
	
	public void setUserId(long userId) {
		this.userId = userId;
	}

	public long getUserId() {
		return userId;
	}
	
	public void setLive(boolean isLive) {
		this.isLive = isLive;
	}
	
	public void setIsAudience(boolean isAudience) {
		this.isAudience = isAudience;
	}
	
	public void setmyUserId(long myUserId) {
		this.myuserId = myUserId;
	}
	private TextView remark;

	public ImageLoader imageLoader = ImageLoader.getInstance();
	public DisplayOptions options = ImageLoaderHelper.createDisplayOptions(true, R.drawable.default_phone_icon);
	/**
	 * Stores friend, then fills the name, location, counts and description. When the shown user is
	 * the viewer, the report and follow buttons are hidden. Relation 1 or 3 means "followed": the
	 * follow icon is hidden, the text reads followed, and isGZ becomes true. Any other relation
	 * shows the yellow follow button. The avatar is loaded last, with default_phone_icon as the
	 * placeholder.
	 */
	public void setViewData(OtherUserInfoResponse friend) {
		setFriend(friend);
		GradeIconUtils.setAuthenticationIcon(jzIcon,friend.getCertificationState());
		fansnum = friend.getFansNum();
		name.setText(friend.getNickName());
		address.setText(friend.getLocation2());
		pfTxt.setText(ClickTracker.formatNumber(friend.getLuckyTimes()));
		gzTxt.setText(ClickTracker.formatNumber(friend.getConcernNum()));
		fsTxt.setText(ClickTracker.formatNumber(fansnum));
		scTxt.setText("" + friend.getGiveDonate());
		remark.setText(friend.getDesc());
		// myuserId stays 0 until setmyUserId is called, so call setmyUserId first or the card will
		// show the buttons on the viewer's own profile.
		if (friend.getUserId() == myuserId) {
			leftBtn.setVisibility(View.GONE);
			onClickgz.setVisibility(View.GONE);
		} else{
			leftBtn.setVisibility(View.VISIBLE);
			onClickgz.setVisibility(View.VISIBLE);
		}
		leftBtn.setText(context.getResources().getString(R.string.win_person_jb));
		leftBtn.setTextColor(context.getResources().getColor(R.color.color_huise_two));
		// Only sex 1 gets the _m icon; every other value, including unknown ones, gets the _w
		// icon.
		if (friend.getSex() == 1) {
			sex.setImageResource(R.drawable.person_sex_m);
		} else {
			sex.setImageResource(R.drawable.person_sex_w);
		}
		if (1 == friend.getRelation() || 3 == friend.getRelation()) {
			gzIcon.setVisibility(View.GONE);
			gz.setText(R.string.wo_follow_ygz);
			isGZ = true;
			gz.setPadding(0, 0,0,0);
			gz.setTextColor(context.getResources().getColor(R.color.color_huise));
			onClickgz.setBackgroundResource(R.drawable.bg_rectangle_huise_two);
		} else {
			gzIcon.setVisibility(View.VISIBLE);
			gzIcon.setImageResource(R.drawable.main_gz_ic);
			gz.setText(R.string.main_title_gz);
			isGZ = false;
			// The 6 dp right padding applies only while the follow icon is visible; the followed
			// state uses zero padding.
			gz.setPadding(0, 0,(int)ClickTracker.dip2px(context, 6),0);
			gz.setTextColor(context.getResources().getColor(R.color.color_huise));
			onClickgz.setBackgroundResource(R.drawable.bg_rectangle_yellow);
		}
		ImageLoaderHelper.displayImage(imageLoader, friend.getAvatarUrl(), icon, options);
	}
	
	/**
	 * Resets the visible fields to placeholders; it is reached through the static
	 * refreshDefaultInfo. The sex icon, remark, friend and button states are left as they were.
	 */
	private void showDefaultInfo() {
		icon.setImageResource(R.drawable.default_phone_icon);
		name.setText(R.string.app_name);
		address.setText(R.string.shop_box_add_hx);
		pfTxt.setText("0");
		gzTxt.setText("0");
		fsTxt.setText("0");
		scTxt.setText("0");
	}
	
	public void setFriend(OtherUserInfoResponse	friend) {
		this.friend = friend;
	}
	
	public void setIsmgr(short ismgr) {
		this.ismgr = ismgr;
	}
	
	/**
	 * For isZB the lucky-count row is hidden. The flag is also passed to startUserCircle by the
	 * avatar and homepage taps.
	 */
	public void setGoneSB(boolean isZB) {
		this.isZB = isZB;
		if(isZB){
			lin_sb_num.setVisibility(View.GONE);
		}else{
			lin_sb_num.setVisibility(View.VISIBLE);
		}
	}
	
	public void setIsjinyan(boolean isjinyan) {
		this.isjinyan = isjinyan;
	}
	
	/**
	 * Updates friend's relation so the next follow tap picks the right request, then redraws the
	 * button and fan count against the loaded baseline. Example: loaded unfollowed with fansnum
	 * 10, relation 1 shows 11, and a later relation 0 shows 10 again. Loaded followed with 10,
	 * relation 0 shows 9.
	 */
	public void checkGzBtn(short relation) {
		if (friend != null) {
			friend.setRelation(relation);
		}
		if (1 == relation || 3 == relation) {
			
			if (!isGZ) {
				long fujia = 1;
				fsTxt.setText(ClickTracker.formatNumber(fansnum + fujia));
			} else {
				fsTxt.setText(ClickTracker.formatNumber(fansnum));
			}
			gzIcon.setVisibility(View.GONE);
			gz.setText(R.string.wo_follow_ygz);
			gz.setPadding(0, 0,0,0);
			gz.setTextColor(context.getResources().getColor(R.color.color_black_two));
			onClickgz.setBackgroundResource(R.drawable.bg_rectangle_huise_two);
		} else {
			if (isGZ) {
				long fujia = -1;
				// Keeps the shown count from going negative. If fansnum is 0, the text is left
				// unchanged.
				if (fansnum + fujia >= 0) {
					fsTxt.setText(ClickTracker.formatNumber(fansnum + fujia));
				}
			} else {
				fsTxt.setText(ClickTracker.formatNumber(fansnum));
			}
			gzIcon.setVisibility(View.VISIBLE);
			gzIcon.setImageResource(R.drawable.main_gz_ic);
			gz.setText(R.string.main_title_gz);
			gz.setPadding(0, 0,(int)ClickTracker.dip2px(context, 6),0);
			gz.setTextColor(context.getResources().getColor(R.color.color_huise));
			onClickgz.setBackgroundResource(R.drawable.bg_rectangle_yellow);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// On the viewer's own card this opens the lucky screen; for anyone else it opens the
		// OnGoing screen with 3 and the shown user's id.
		case R.id.lin_sb_num:
			if(friend!= null){
				if (friend.getUserId() == MyApplication.getUserID()) {
					IntentNavigator.startLucky(context,friend.getUserId());
				} else {
					IntentNavigator.startOnGoing(context, 3,friend.getUserId());
					
				}
			}
			break;	
		case R.id.w_p_close_layout:
			// 个人卡片关闭按钮
			frameView.setVisibility(View.GONE);
			dismiss();
			break;
		case R.id.w_p_btn_manager:
			// 个人卡片左侧按钮
			frameView.setVisibility(View.GONE);
			dismiss();
			// The card is dismissed before the dialog is built. The dialog is kept in jbDialog so
			// the report listener can reach it through getJbDialog.
			jbDialog = ToastUtil.buildDialog(true, true,
					context,
					BaseApp.gContext.getString(R.string.report_title_tips),
					jvbaoClick).build();
			jbDialog.show();
			break;
		case R.id.w_p_user_info_layout:
			// 个人卡片头像区域
			frameView.setVisibility(View.GONE);
			dismiss();
			// Uses the userId field, not friend, so this works even before setViewData.
			IntentNavigator.startUserCircle(context,userId,isZB);
			break;
		case R.id.lin_gz_num:
			// 关注
			IntentNavigator.startFollow(context, userId);
			break;
		case R.id.lin_fens_num:
			// 粉丝
			IntentNavigator.startFans(context, userId, friend != null ? friend.getNickName() : "");
			break;
		// Taps within 300 ms (per Throttle) are dropped. Relation 4 only shows a blacklist toast,
		// relation 0 or 2 sends a follow request, and every other relation sends an unfollow
		// request. Only the request is sent here; the button changes when checkGzBtn is called.
		case R.id.onClickgz:
			// 关注
			if(friend!= null){
				if (Throttle.isRateLimited(300)) {
					break;
				}
				if(friend.getRelation()==4){
					ToastUtil.showToast(context, context.getString(R.string.wo_follow_balack));
				}else{
					if(friend.getRelation() == 0||friend.getRelation() == 2){
						onClickGuangZhuBtn(friend.getUserId());
					}else{
						//取消关注
						onClickCannelGuangZhuBtn(friend.getUserId());
					}
				}
			}
			break;
			
		case R.id.onClicksx:
			// 私信
			frameView.setVisibility(View.GONE);
			dismiss();
			if(friend!= null){
				// Own card opens the message window. For anyone else, a MessageDTO is built from
				// friend to open a private chat.
				if (friend.getUserId() == MyApplication.userDTO
						.getUserId()) {
					context.openMessageWin(friend.getUserId());
				} else {
					MessageDTO messageDTO = new MessageDTO();
					messageDTO.setFriendUserId(friend.getUserId());
					messageDTO.setName(friend.getNickName());
					messageDTO.setHeadUrl(friend.getAvatarUrl());
					messageDTO.setRelation(friend.getRelation());
					context.openPrivateChat(false, messageDTO);
				}
			}
			break;
			
		case R.id.onClickgy:
			// 公屏
			frameView.setVisibility(View.GONE);
			dismiss();
			if(friend!= null){
				// Passes an "@nickname " string to the activity. The tracking event is recorded
				// only when isCreateRoom is set.
				context.loadBlackOrderRequest("@" + friend.getNickName() + " ");
			}
			if (isCreateRoom) {
				BuriedReporter.saveBuried(200372L);
			}
			break;
		case R.id.onClickzy:
			// 主页
			frameView.setVisibility(View.GONE);
			dismiss();
			IntentNavigator.startUserCircle(context,userId,isZB);
			if (isCreateRoom) {
				BuriedReporter.saveBuried(200371L);
			}
			break;
		default:
			break;
		}
	}
	/**
	 * 点击关注某人
	 */
	public void onClickGuangZhuBtn(long userId) {
		// Creates request 12002 through the registry, casts it to UserQueryRequest and queues it
		// on the shared TaskManager. No result is handled here.
		UserQueryRequest request = (UserQueryRequest) ProtocolRegistry
				.createRequest(12002);
		request.setUserId(userId);
		System.out.println("------------userid-----------" + userId
				+ "---------------------------------");
		TaskManager.getInstance().addRequest(request);
	}

	/**
	 * 取消关注某人
	 */
	public void onClickCannelGuangZhuBtn(long userId) {
		// Same flow as the follow request, but with protocol 12005 cast to UserProfileRequest.
		UserProfileRequest request = (UserProfileRequest) ProtocolRegistry
				.createRequest(12005);
		request.setUserId(userId);
		TaskManager.getInstance().addRequest(request);
	}

	
	/**
	 * 举报
	 */
	public  static void Live_Report(Context mContext, String type, String tarId){
		// LinkedHashMap keeps insertion order, so the four parameters reach getSignedRequest in
		// the order listed. The timestamp is in whole seconds: 12,345,678 ms becomes "12345".
		LinkedHashMap datas = new LinkedHashMap();
		datas.put("user_id", "" + MyApplication.getUserID());
		datas.put("tar_id", tarId);
		datas.put("type", type);
		datas.put("timestamp", "" + System.currentTimeMillis() / 1000);
		HttpUtil.getSignedRequest("tag", HttpUtil.liveReportUrl, datas,
				new LiveReportCallback(mContext));

	}


}
