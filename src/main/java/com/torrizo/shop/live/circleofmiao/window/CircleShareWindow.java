/*
 * A bottom popup that shares a goods page to QQ, Qzone, WeChat, WeChat Moments or Weibo. The
 * constructor builds the share link from the goods id and routes every target and the cancel
 * button to onClick. onClick closes the popup, checks that the matching client is installed,
 * builds the title and text from the configured share content, and passes them to getShareMethod.
 * getShareMethod picks an image and starts the share with a listener bound to this window. A
 * separate mask view is shown by setBgViewVisible, and the dismiss and close listeners reach it,
 * and the activity, through the static accessors.
 */
package com.torrizo.shop.live.circleofmiao.window;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.helper.ShareConfigManager;
import com.torrizo.shop.live.helper.ShareContent;
import com.torrizo.shop.live.http.HttpUtil;

import app.live.gift.ShareHelper;
import app.live.gift.ShareHelper2;
import app.live.gift.ShareMediaListener;
import app.live.gift.ShareWindowCloseListener;
import app.live.gift.ShareWindowDismissListener;
import app.live.gift.ValidateUtils;

/**
 * 分享弹框
 * 
 * */

public class CircleShareWindow extends PopupWindow implements View.OnClickListener{
	
	private Activity context;
	private View mMenuView;
	private TextView cannel;
	private LinearLayout qq,qqZone,wx,wxZone,xl;
	private String shopImageUrl;
	private String shopName;
	/**
	 * shareUrl is fixed at construction; for goodsId 42 it is HttpUtil.circleShareUrl with "42"
	 * appended directly.
	 */
	private String shareUrl,bgUrl;	
	private long userId;
	private long goodId;
	/**
	 * The mask view: it is first taken from the constructor, replaced by setBgViewVisible, and
	 * handed to listeners through getFrameView.
	 */
	private View frameView;
	
	public CircleShareWindow(Activity context, View view, String imgUrl, String shopName,
			long goodsId) {
		super(context);
		shopImageUrl = imgUrl;
		this.context = context;
		this.shopName = shopName ;
		this.frameView = view;
		shareUrl = HttpUtil.circleShareUrl+goodsId;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.win_tanchu_share, null);
		qq = (LinearLayout) mMenuView.findViewById(R.id.onClickQQ);
		qqZone = (LinearLayout) mMenuView.findViewById(R.id.onClickQQZone);
		wx = (LinearLayout) mMenuView.findViewById(R.id.onClickWx);
		wxZone = (LinearLayout) mMenuView.findViewById(R.id.onClickWXZone);		
		xl = (LinearLayout) mMenuView.findViewById(R.id.onClickXL);
		cannel = (TextView) mMenuView.findViewById(R.id.cannel_photo);
		qq.setOnClickListener(this);
		qqZone.setOnClickListener(this);
		wx.setOnClickListener(this);
		wxZone.setOnClickListener(this);
		xl.setOnClickListener(this);
		cannel.setOnClickListener(this);
		this.setContentView(mMenuView);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// With both outside touch and focus off, the popup closes only through cancel, a share
		// choice, or a tap on the mask.
		this.setOutsideTouchable(false);
		this.setFocusable(false);
		this.setAnimationStyle(R.style.downToUp_anim);
		// An all-zero ARGB color is fully transparent, so only the inflated layout is visible.
		ColorDrawable dw = new ColorDrawable(0x00000000);
		this.setBackgroundDrawable(dw);
		// The dismiss listener receives this window so it can use the static accessors.
		this.setOnDismissListener(new ShareWindowDismissListener(CircleShareWindow.this));
	}

	@Override
	public void onClick(View v) {
		// Dismissed first on every click, so the popup closes even when the target client is
		// missing and nothing is shared.
		dismiss();
		SHARE_MEDIA type = null;
		String title = null,image = null,content = null;
		switch (v.getId()) {
		case R.id.onClickQQ:			
			// Both QQ and Qzone check for the QQ client, since Qzone shares go through it.
			if(ShareHelper.checkInstalled(context, SHARE_MEDIA.QQ)){//检测是否安装QQ
				type = SHARE_MEDIA.QQ;	
				ShareContent shareContent2 = ShareConfigManager.getShareContent(ShareConfigManager.ShareType.MB_SHARE);	
				title = shareContent2.getTitle();
				image = shopImageUrl;
				content = ShareHelper.buildShareContent(shareContent2, shopName);
				getShareMethod(type,content, image, shareUrl,  title);
			}
			break;
		case R.id.onClickQQZone:
			if(ShareHelper.checkInstalled(context, SHARE_MEDIA.QQ)){//检测是否安装QQ
				type = SHARE_MEDIA.QZONE;	
				ShareContent shareContent2 = ShareConfigManager.getShareContent(ShareConfigManager.ShareType.MB_SHARE);
				title = shareContent2.getTitle();
				image = shopImageUrl;
				content = ShareHelper.buildShareContent(shareContent2, shopName);
				getShareMethod(type,content, image, shareUrl, title);
			}
			break;
		case R.id.onClickWx:
			if(ShareHelper.checkInstalled(context, SHARE_MEDIA.WEIXIN)){//检测是否安装微信
				type = SHARE_MEDIA.WEIXIN;		
				ShareContent shareContent2 = ShareConfigManager.getShareContent(ShareConfigManager.ShareType.MB_SHARE);
				title = shareContent2.getTitle();
				image = shopImageUrl;
				content = ShareHelper.buildShareContent(shareContent2, shopName);
				getShareMethod(type,content, image, shareUrl,  title);
			}
			break;
		case R.id.onClickWXZone:
			// For WeChat Moments the title is the built content string rather than the configured
			// title, so title and content carry the same text.
			if(ShareHelper.checkInstalled(context, SHARE_MEDIA.WEIXIN_CIRCLE)){//检测是否安装微信
				type = SHARE_MEDIA.WEIXIN_CIRCLE;	
				ShareContent shareContent2 = ShareConfigManager.getShareContent(ShareConfigManager.ShareType.MB_SHARE);
				title = ShareHelper.buildShareContent(shareContent2, shopName);
				image = shopImageUrl;
				content = ShareHelper.buildShareContent(shareContent2, shopName);
				getShareMethod(type,content, image, shareUrl,  title);
			}
			break;
		case R.id.onClickXL:
			if(ShareHelper.checkInstalled(context, SHARE_MEDIA.SINA)){//检测是否安装微博
				type = SHARE_MEDIA.SINA;
				ShareContent shareContent2 = ShareConfigManager.getShareContent(ShareConfigManager.ShareType.MB_SHARE);	
				title = shareContent2.getTitle();
				image = shopImageUrl;
				// For Weibo the link is appended to the text and an empty URL is passed, so the
				// link travels only inside the message body.
				content = ShareHelper.buildShareContent(shareContent2, shopName) + shareUrl;
				getShareMethod(type, content, image, "",  title);
			}
			break;
		case R.id.cannel_photo:
			// Reached only after the dismiss() at the top has already run.
			dismiss();
			break;
		default:
			break;
		}
	}

	/**
	 * A non-blank image URL becomes a remote UMImage; otherwise the app icon drawable is used, so
	 * a share always carries some image. Both are built on the application context.
	 */
	public void getShareMethod(SHARE_MEDIA type,String content,String UMImage,String url,String title){
		
		UMImage imgUrl = null;	
		if(!ValidateUtils.isAnyBlank(UMImage))
			imgUrl = new UMImage(context.getApplicationContext(), UMImage);
		else
			imgUrl = new UMImage(context.getApplicationContext(), R.drawable.icon);
		
		// The listener is bound to this window, so share callbacks can use the same static
		// accessors.
		ShareHelper2.share2(context, type, content, imgUrl, url, title,  new ShareMediaListener(CircleShareWindow.this));
	}
	
	public void setGoodId(long goodId,long userId){
		this.goodId = goodId;
		this.userId = userId;
	}
	
	public void setBGimg(String bgUrl){
		this.bgUrl = bgUrl;
		
	}
	
	/**
	 * 设置蒙版可见
	 * */
	public void setBgViewVisible(View view){//设置蒙层可见
		// Overwrites the mask given to the constructor, shows it, and makes a tap on it close the
		// popup through ShareWindowCloseListener.
		frameView = view;
		frameView.setVisibility(View.VISIBLE);
		frameView.setOnClickListener(new ShareWindowCloseListener(CircleShareWindow.this));
	}

	/* Static accessors for the listeners in app.live.gift. */
	public static Activity getActivity(CircleShareWindow window) {
		// Static so the listeners can reach the activity and mask without instance getters.
		return window.context;
	}

	public static View getFrameView(CircleShareWindow window) {
		return window.frameView;
	}
}
