/*
 * Bottom share sheet for the current user's invitation link. The constructor builds the link from
 * HttpUtil.inviteIndexUrl plus the user id, inflates the sheet with three of the five target
 * buttons hidden, and makes dismissal hide frameView. Any tap first dismisses the sheet and
 * reloads title and content from ShareConfigManager. If ShareHelper reports the target app
 * installed, getShareMethod picks an image and hands everything to ShareLauncher with an
 * InvitationShareCallback. The context, backdrop and shareFlag are reached by helper classes
 * through the static accessors.
 */
package com.torrizo.shop.live.view.window;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.helper.ShareConfigManager;
import com.torrizo.shop.live.helper.ShareContent;
import com.torrizo.shop.live.http.HttpUtil;

import app.live.gift.InvitationShareCallback;
import app.live.gift.InvitationShareCloseClickListener;
import app.live.gift.ShareHelper;
import app.live.gift.ShareLauncher;
import app.live.gift.ValidateUtils;

/**
 * 分享给好友邀请码
 */
public class InvitationShareWindow extends PopupWindow implements OnClickListener {

	private View mMenuView;
	private LinearLayout qq, qqZone, wx, wxZone, xl;
	private TextView cannel;
	
	private Activity context;// 上下文
	private View frameView;
	
	/**
	 * Starts at 0; this class only stores it, and it is read and written through the static
	 * accessors.
	 */
	private short shareFlag = 0;
	
	private String shareUrl;// (分享链接)
	private String shareTitle = "";// (分享标题)
	private String shareContent = "";// (分享内容)
	/**
	 * When blank, getShareMethod uses the app icon instead.
	 */
	private String headUrl;// (分享图片地址) 为空时用程序logo
	
	@SuppressLint("InflateParams")
	public InvitationShareWindow(Activity cxt, View frame) {
		super((Activity) cxt);
		this.context = cxt;
		this.frameView = frame;
		// The title and content set here are defaults; onClick overwrites both from
		// ShareConfigManager before every share.
		this.shareUrl = HttpUtil.inviteIndexUrl + MyApplication.userID;//设定分享链接
		this.shareTitle = MyApplication.gContext.getString(R.string.wode_invitation_share_title);//设定分享标题
		this.shareContent = MyApplication.gContext.getString(R.string.wode_invitation_share_content);//设定分享内容
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.win_tanchu_share, null);

		qq = (LinearLayout) mMenuView.findViewById(R.id.onClickQQ);
		qqZone = (LinearLayout) mMenuView.findViewById(R.id.onClickQQZone);
		wx = (LinearLayout) mMenuView.findViewById(R.id.onClickWx);
		wxZone = (LinearLayout) mMenuView.findViewById(R.id.onClickWXZone);
		xl = (LinearLayout) mMenuView.findViewById(R.id.onClickXL);
		cannel = (TextView) mMenuView.findViewById(R.id.cannel_photo);

		// Only the two remaining targets and cancel are visible; the hidden buttons still get
		// listeners.
		qq.setVisibility(View.GONE);
		qqZone.setVisibility(View.GONE);
		xl.setVisibility(View.GONE);
		
		qq.setOnClickListener(this);
		qqZone.setOnClickListener(this);
		wx.setOnClickListener(this);
		wxZone.setOnClickListener(this);
		xl.setOnClickListener(this);
		cannel.setOnClickListener(this);
		
		this.setContentView(mMenuView);
		this.setWidth(LayoutParams.FILL_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setOutsideTouchable(true);
		this.setFocusable(false);
		this.setAnimationStyle(R.style.downToUp_anim);
		// Octal literal 0, a fully transparent color, so only the inflated layout is drawn.
		ColorDrawable dw = new ColorDrawable(0000000000);
		this.setBackgroundDrawable(dw);
		
		this.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				InvitationShareWindow.this.frameView.setVisibility(View.GONE);
			}
		});
	}
	@Override
	public void onClick(View v) {
		// Dismissed before dispatch, so the sheet closes even when the target app is missing and
		// nothing is shared.
		dismiss();
		ShareContent config = ShareConfigManager.getShareContent(ShareConfigManager.ShareType.INVITATION);
		shareTitle = config.getTitle();
		shareContent = config.getContent();
		
		switch (v.getId()) {
		case R.id.onClickQQ:// qq好友
			if(ShareHelper.checkInstalled(context, SHARE_MEDIA.QQ)){
				getShareMethod(SHARE_MEDIA.QQ.toSnsPlatform().mPlatform, shareContent, headUrl, shareUrl,shareTitle);
			}
			break;
		case R.id.onClickQQZone:// qq空间
			if(ShareHelper.checkInstalled(context, SHARE_MEDIA.QQ)){
				getShareMethod(SHARE_MEDIA.QZONE.toSnsPlatform().mPlatform, shareContent, headUrl, shareUrl,shareTitle);
			}
			break;
			
		case R.id.onClickWx:// 微信好友
			if(ShareHelper.checkInstalled(context, SHARE_MEDIA.WEIXIN)){
				getShareMethod(SHARE_MEDIA.WEIXIN.toSnsPlatform().mPlatform, shareContent, headUrl, shareUrl,shareTitle);
			}
			break;
		case R.id.onClickWXZone:// 微信朋友圈
			if(ShareHelper.checkInstalled(context, SHARE_MEDIA.WEIXIN_CIRCLE)){
				getShareMethod(SHARE_MEDIA.WEIXIN_CIRCLE.toSnsPlatform().mPlatform, shareContent, headUrl, shareUrl,shareTitle);
			}
			break;
		case R.id.onClickXL:// 新浪
			if(ShareHelper.checkInstalled(context, SHARE_MEDIA.SINA)){
				// This target gets the link appended to the content and an empty link argument.
				getShareMethod(SHARE_MEDIA.SINA.toSnsPlatform().mPlatform, shareContent + shareUrl, headUrl, "",shareTitle);
			}
			break;
		case R.id.cannel_photo:
			dismiss();
			break;

		default:
			break;
		}

	}

	/**
	 * A blank headUrl gives the bundled icon, anything else is loaded as an image URL; both use
	 * the application context.
	 */
	public void getShareMethod(SHARE_MEDIA type, String shareContent, String headUrl,
			String shareUrl, String shareTitle) {
		UMImage image;
		if (ValidateUtils.isAnyBlank(headUrl)) {
			image = new UMImage(context.getApplicationContext(),
					R.drawable.icon);
		} else {
			image = new UMImage(context.getApplicationContext(),
					headUrl);
		}
		ShareLauncher.share(context, type, shareContent, image, shareUrl,
				shareTitle, new InvitationShareCallback(this));
	}
	
	/**
	 * Swaps in a new backdrop, shows it and passes taps on it to
	 * InvitationShareCloseClickListener.
	 */
	public void setBgViewVisible(View frameView2) {
		this.frameView = frameView2;
		this.frameView.setVisibility(View.VISIBLE);
		this.frameView.setOnClickListener(new InvitationShareCloseClickListener(this));
	}

	/* Static accessors for the share callback and listeners in app.live.gift. */
	public static Activity getContext(InvitationShareWindow window) {
		return window.context;
	}

	public static View getFrameView(InvitationShareWindow window) {
		return window.frameView;
	}

	public static short getShareFlag(InvitationShareWindow window) {
		return window.shareFlag;
	}

	public static void setShareFlag(InvitationShareWindow window, short shareFlag) {
		window.shareFlag = shareFlag;
	}
}
