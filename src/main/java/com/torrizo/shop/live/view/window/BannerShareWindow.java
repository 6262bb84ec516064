/*
 * A popup of share targets for one banner. Tapping a target dismisses the window and checks that
 * the matching app is installed. It then passes the banner's share text, icon, a link from
 * buildShareUrl and the title to getShareMethod, which picks an image and hands everything to
 * SocialShareHelper with a BannerShareCallback. The frame view given by the caller, or later by
 * setBgViewVisible, acts as a backdrop. Its clicks and the window's dismissal are handled by
 * listener classes bound to this window.
 */
package com.torrizo.shop.live.view.window;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.dto.BannerDTO;
import com.torrizo.shop.live.http.HttpUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import app.live.gift.BannerShareCallback;
import app.live.gift.BannerShareDismissListener;
import app.live.gift.BannerShareFrameClickListener;
import app.live.gift.ShareHelper;
import app.live.gift.SocialShareHelper;
import app.live.gift.ValidateUtils;

public class BannerShareWindow extends PopupWindow  implements View.OnClickListener{
	private View mMenuView;
	private Activity context;
	private LinearLayout qq;
	private LinearLayout qqZone;
	private LinearLayout wx;
	private LinearLayout wxZone;
	private LinearLayout xl;
	private TextView cannel;
	private View frameView;
	/**
	 * Changed only through the static setShareFlag, which returns the value it stores.
	 */
	private short shareFlag = 0;
	private BannerDTO bannerDTO;
	
	public BannerShareWindow(Activity context,View view,BannerDTO bannerDTO) {
		super(context);
		this.bannerDTO = bannerDTO;
		this.context = context;
		this.frameView = view;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
		
		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Unlike AddChooseWindow, this window is told about touches outside it, while it still
		// does not take focus.
		this.setOutsideTouchable(true);
		this.setFocusable(false);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.downToUp_anim);
		ColorDrawable dw = new ColorDrawable(0x00000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		this.setOnDismissListener(new BannerShareDismissListener(this));
	}



	@Override
	public void onClick(View v) {
		// The window is dismissed on every tap, so with a null bannerDTO each button only closes
		// it, and cancel needs nothing beyond this call.
		dismiss();
		if(bannerDTO != null){
			switch (v.getId()) {
			case R.id.onClickQQ:
				if(ShareHelper.checkInstalled(context, SHARE_MEDIA.QQ)){
					getShareMethod(SHARE_MEDIA.QQ.toSnsPlatform().mPlatform,bannerDTO.getShare_content(),bannerDTO.getShare_icon(),buildShareUrl(),bannerDTO.getShare_title());
				}
				break;
			case R.id.onClickQQZone:
				// Qzone sharing depends on the QQ app being installed.
				if(ShareHelper.checkInstalled(context, SHARE_MEDIA.QQ)){
					getShareMethod(SHARE_MEDIA.QZONE.toSnsPlatform().mPlatform,bannerDTO.getShare_content(),bannerDTO.getShare_icon(),buildShareUrl(),bannerDTO.getShare_title());
				}
				break;
			case R.id.onClickWx:
				if(ShareHelper.checkInstalled(context, SHARE_MEDIA.WEIXIN)){
					getShareMethod(SHARE_MEDIA.WEIXIN.toSnsPlatform().mPlatform,bannerDTO.getShare_content(),bannerDTO.getShare_icon(),buildShareUrl(),bannerDTO.getShare_title());
				}
				break;
			case R.id.onClickWXZone:
				if(ShareHelper.checkInstalled(context, SHARE_MEDIA.WEIXIN_CIRCLE)){
					getShareMethod(SHARE_MEDIA.WEIXIN_CIRCLE.toSnsPlatform().mPlatform,bannerDTO.getShare_content(),bannerDTO.getShare_icon(),buildShareUrl(),bannerDTO.getShare_title());
				}
				break;
			case R.id.onClickXL:
				if(ShareHelper.checkInstalled(context, SHARE_MEDIA.SINA)){
					// For Sina, the link is appended to the text and an empty string is passed as
					// the link.
					getShareMethod(SHARE_MEDIA.SINA.toSnsPlatform().mPlatform,bannerDTO.getShare_content() + buildShareUrl(),bannerDTO.getShare_icon(),"",bannerDTO.getShare_title());
				}
				break;
			case R.id.cannel_photo:
				dismiss();
				break;
			default:
				break;
			}
		}
	}
	
	public static View getFrameView(BannerShareWindow banner) {
		return banner.frameView;
	}
	public static short setShareFlag(BannerShareWindow banner,short flag) {
		return banner.shareFlag = flag;
	}
	public static Activity getActivity(BannerShareWindow banner) {
		return banner.context;
	}
	
	public void getShareMethod(SHARE_MEDIA shareMedia, String str,String shareIcon,String shareUrl,String shareTitle) {
	    	UMImage image;
	    	// A non-blank icon URL becomes the image; otherwise the bundled R.drawable.icon is
	    	// shared. The application context is used in both cases.
	    	if(!ValidateUtils.isAnyBlank(shareIcon)){
	    		image = new UMImage(context.getApplicationContext(), shareIcon);
	    	} else {
	    		image = new UMImage(context.getApplicationContext(), R.drawable.icon);
	    	}
	        SocialShareHelper.share(context, shareMedia,str,image,shareUrl,shareTitle,new BannerShareCallback(this));
	}
	 	
	public void setBgViewVisible(View view) {
		// Replaces the backdrop given to the constructor, so later getFrameView calls return this
		// view.
		this.frameView = view;
		frameView.setVisibility(View.VISIBLE);
		frameView.setOnClickListener(new BannerShareFrameClickListener(this));
	}
	
	private String buildShareUrl(){
		// For type 2, the link points at HttpUtil.shareUrl with the target link and title as query
		// parameters. Type 3 and any other type use tar_link as it is, and an empty result falls
		// back to the bare HttpUtil.shareUrl. For example, type 2 with link "a b" and title "T"
		// yields shareUrl?tar_link=a+b&share_title=T&isShare=true.
		int tarType = bannerDTO.getTar_type();
		String tar_link = bannerDTO.getTar_link();
		if(tarType == 2){
			// The title must be non-null here, since URLEncoder.encode is applied to it directly.
			String tar_title = bannerDTO.getTar_title();
			String encodeTar_title;
			String encodeTar_link = String.valueOf(bannerDTO.getTar_link());
			try {
				encodeTar_title = URLEncoder.encode(tar_title,"UTF-8");
				encodeTar_link = URLEncoder.encode(encodeTar_link,"UTF-8");
			} catch (UnsupportedEncodingException e) {
				// If encoding fails, the title is left out of the query and the link keeps
				// whatever value it had reached.
				e.printStackTrace();
				encodeTar_title = "";
			}
			
			tar_link = HttpUtil.shareUrl +"?tar_link=" + encodeTar_link
					+"&share_title=" + encodeTar_title + "&isShare="+"true";
			
		}else if(tarType == 3){
			tar_link = bannerDTO.getTar_link();
		}
		
		return TextUtils.isEmpty(tar_link) ? HttpUtil.shareUrl : tar_link;
	}
}
