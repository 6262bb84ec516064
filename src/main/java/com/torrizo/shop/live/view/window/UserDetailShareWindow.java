/*
 * Bottom share sheet with one entry per social platform plus cancel. onClick dismisses the sheet,
 * checks that the chosen platform's app is installed and then picks one of two paths. When a
 * privacy word is set, buildShareText yields a non-blank text that is either offered in a reusable
 * copy dialog or shared directly. Otherwise the text, title and link come from the living share
 * configuration and the stored ids. Every direct share goes through getShareMethod, which attaches
 * an image only on the configuration path and reports through UserShareCallback. The ids and
 * privacy word must be set before a click, since onClick reads them at that moment.
 */
package com.torrizo.shop.live.view.window;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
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
import com.torrizo.shop.live.view.dialog.ClipContentDialog;

import app.live.gift.QQClipListener;
import app.live.gift.ShareHelper;
import app.live.gift.ShareHelper2;
import app.live.gift.SinaWeiboClipListener;
import app.live.gift.UserDetailShareDismissListener;
import app.live.gift.UserShareCallback;
import app.live.gift.UserShareCloseListener;
import app.live.gift.ValidateUtils;
import app.live.gift.WeChatClipListener;

public class UserDetailShareWindow extends PopupWindow implements View.OnClickListener{

    private LinearLayout qq;
    private LinearLayout qqZone;
    private LinearLayout wx;
    private LinearLayout wxZone;
    private LinearLayout xl;
    private TextView cannel;

    private Activity context;
    private View mMenuView;
    private View frameView;
    private String liveName ;//直播名
    private String privacyWord;//隐私宣誓词
    private String thumbImage;
    private String bgUrl;
    private String headUrl;
    private ClipContentDialog clipContentDialog;
    /**
     * Written and read only through the static accessors here; nothing in this class branches on
     * it.
     */
    private short shareFlag = 0;
    //此次分享的礼物id
    private long goodId;
    private long userId;
    private long roomId;
    private boolean isShareLiving;

    /**
     * Static accessors give code outside the class access to private fields; setShareFlag returns
     * the value it stored.
     */
    public static View getFrameView(UserDetailShareWindow window) {
        return window.frameView;
    }

    public static String buildShareTextOf(UserDetailShareWindow window, String privacyWords) {
        return window.buildShareText(privacyWords);
    }

    public static short setShareFlag(UserDetailShareWindow window, short shareFlag) {
        window.shareFlag = shareFlag;
        return shareFlag;
    }

    public static ClipContentDialog getClipContentDialog(UserDetailShareWindow window) {
        return window.clipContentDialog;
    }

    public static Activity getContext(UserDetailShareWindow window) {
        return window.context;
    }

    public static String getPrivacyWord(UserDetailShareWindow window) {
        return window.privacyWord;
    }

    public static long getGoodId(UserDetailShareWindow window) {
        return window.goodId;
    }

    public static short getShareFlag(UserDetailShareWindow window) {
        return window.shareFlag;
    }

    public UserDetailShareWindow(Activity mcontext,View frameView,boolean isShareLiving,String headUrl,
    		String liveName,String thumbImage){
		super(mcontext);
    	this.headUrl = headUrl;
    	this.isShareLiving = isShareLiving;
    	this.context = mcontext;
        // An empty or null live name falls back to a resource string, so buildShareText and the
        // configured content never receive a blank name.
        if (TextUtils.isEmpty(liveName)) {
            this.liveName = mcontext.getString(R.string.live_name_is_null);
        } else {
            this.liveName = liveName;
        }
    	this.thumbImage = thumbImage;
		this.frameView = frameView;
        LayoutInflater inflater = (LayoutInflater) mcontext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        // A touch outside the sheet can dismiss it, since a background drawable is also set below.
        this.setOutsideTouchable(true);
        this.setFocusable(false);
        this.setAnimationStyle(R.style.downToUp_anim);
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));

        this.setOnDismissListener(new UserDetailShareDismissListener(this));
    }
    public void setThumbImage(String thumbImage) {
    	this.thumbImage = thumbImage;
    }
	@Override
	public void onClick(View v) {
		// The sheet closes before any branch runs, so it is gone even when the platform app is
		// missing and the method returns early.
		dismiss();
        String share_text= "", sharePDs = "";
		switch (v.getId()) {
		case R.id.onClickQQ:
            if (!ShareHelper.checkInstalled(context, SHARE_MEDIA.QQ)){
				return;
			}
            // A non-blank privacy text takes the copy-dialog path. The dialog is built on first
            // use and then reused, and only its clip listener is swapped for the platform chosen.
            if (!ValidateUtils.isAnyBlank(new String[] { buildShareText(privacyWord) })) {
                if (clipContentDialog == null) {
                	clipContentDialog = new ClipContentDialog(context,
                			context.getString(R.string.share_go_title));
                	clipContentDialog.buildContent
                	(context.getString(R.string.share_go_hint));
                }
                clipContentDialog.setClipListener(new QQClipListener(this));
                clipContentDialog.show();
            }else {
                ShareContent shareContent = ShareConfigManager.getShareContent(
                    ShareConfigManager.ShareType.LIVING);
                sharePDs = shareContent.getTitle();
                share_text = ShareHelper.buildShareContent(shareContent, liveName);
                // The ids default to 0, so if setGoodId was never called the link is built from
                // "0", "0" and "0".
                String url = ShareHelper.buildShareUrl(isShareLiving, String.valueOf(goodId),String.valueOf(userId),String.valueOf(roomId));
                getShareMethod(SHARE_MEDIA.QQ.toSnsPlatform().mPlatform,
                        share_text,headUrl,url, sharePDs);
            }

			break;
         case R.id.onClickQQZone:
             if (!ShareHelper.checkInstalled(context, SHARE_MEDIA.QQ)) {
                 return;
             }
            // On the privacy path the share keeps an empty title and an empty link, and the
            // privacy text itself is the message.
            String share_text_title = "";
            if (!ValidateUtils.isAnyBlank(new String[] { buildShareText(privacyWord) })) {
                share_text = buildShareText(privacyWord);
            } else {
                ShareContent shareContent = ShareConfigManager.getShareContent(
                    ShareConfigManager.ShareType.LIVING);
                share_text_title = shareContent.getTitle();
                share_text = ShareHelper.buildShareContent(shareContent, liveName);
                sharePDs = ShareHelper.buildShareUrl(isShareLiving,String.valueOf(goodId), String.valueOf(userId),String.valueOf(roomId));
            }
            // Argument order is image address, then link, then title; here sharePDs holds the link
            // and share_text_title the configured title.
            getShareMethod(SHARE_MEDIA.QZONE.toSnsPlatform().mPlatform,
                    share_text, headUrl,sharePDs, share_text_title);

			break;
		case R.id.onClickWx:
            if (!ShareHelper.checkInstalled(context, SHARE_MEDIA.WEIXIN)) {
                return;
            }
            // Mirrors the QQ case with the WeChat clip listener; on the configuration path the
            // configured title goes to the title slot and the link to the link slot.
            if (!ValidateUtils.isAnyBlank(new String[] { buildShareText(privacyWord) })) {
                //长按复制分享内容
                if (clipContentDialog == null) {
                	clipContentDialog = new ClipContentDialog(context,
                			context.getString(R.string.share_go_title));
                	clipContentDialog.buildContent
                	(context.getString(R.string.share_go_hint));
                }
                clipContentDialog.setClipListener(new WeChatClipListener(this));
                clipContentDialog.show();

            } else {
                ShareContent shareContent = ShareConfigManager.getShareContent(
                    ShareConfigManager.ShareType.LIVING);
                share_text= ShareHelper.buildShareContent(shareContent, liveName);
                sharePDs = shareContent.getTitle();
                String url = ShareHelper.buildShareUrl(isShareLiving,String.valueOf(goodId), String.valueOf(userId),String.valueOf(roomId));
                getShareMethod(SHARE_MEDIA.WEIXIN.toSnsPlatform().mPlatform,
                        share_text,headUrl,url, sharePDs);
            }

            break;
        case R.id.onClickWXZone:
            if (!ShareHelper.checkInstalled(context, SHARE_MEDIA.WEIXIN_CIRCLE)){
                return;
            }
            String share_text_xl = "";
            // Same split as the QZone case, except that on the configuration path the title slot
            // receives the share text again.
            if (!ValidateUtils.isAnyBlank(new String[] { buildShareText(privacyWord) })) {
                share_text = buildShareText(privacyWord);
            } else {
                ShareContent shareContent = ShareConfigManager.getShareContent(
                    ShareConfigManager.ShareType.LIVING);
                share_text_xl = ShareHelper.buildShareContent(shareContent, liveName);
                share_text = ShareHelper.buildShareContent(shareContent, liveName);
                sharePDs = ShareHelper.buildShareUrl(isShareLiving,String.valueOf(goodId), String.valueOf(userId),String.valueOf(roomId));
            }
            getShareMethod(SHARE_MEDIA.WEIXIN_CIRCLE.toSnsPlatform().mPlatform,
                    share_text, headUrl,sharePDs, share_text_xl);
            break;
        case R.id.onClickXL:
            if(!ShareHelper.checkInstalled(context, SHARE_MEDIA.SINA)){
                return;
            }
            if (!ValidateUtils.isAnyBlank(new String[] { buildShareText(privacyWord) })) {
                //长按复制分享内容
                if (clipContentDialog == null) {
                	clipContentDialog = new ClipContentDialog(context,
                			context.getString(R.string.share_go_title));
                	clipContentDialog.buildContent
                	(context.getString(R.string.share_go_hint));
                }
                clipContentDialog.setClipListener(new SinaWeiboClipListener(this));
                clipContentDialog.show();
            }else{
                ShareContent shareContent = ShareConfigManager.getShareContent(
                    ShareConfigManager.ShareType.LIVING);
                sharePDs = shareContent.getTitle();
                share_text = ShareHelper.buildShareContent(shareContent, liveName);
                final String url = ShareHelper.buildShareUrl(isShareLiving,String.valueOf(goodId), String.valueOf(userId),String.valueOf(roomId));
                // Sina gets the link appended to the message and an empty link argument, so text
                // "Watch" with link L becomes "Watch" followed directly by L.
                final String remark = share_text + url;
                getShareMethod(SHARE_MEDIA.SINA.toSnsPlatform().mPlatform,
                    remark, headUrl,"", sharePDs);
            }

            break;
		// The sheet is already dismissed at the top of onClick, so this case adds nothing more.
		case R.id.cannel_photo:
			this.dismiss();
			break;
		default:
			break;
		}
	}

    /**
     * Returns an empty string when privacyWords is blank. Otherwise it joins three resource
     * strings around the live name and the words, with the words between two & characters. For
     * live name "Amy" and words "hi" the result is str1 + "Amy" + str2 + "&hi&" + str3.
     */
    private String buildShareText(String privacyWords) {
        String result = "";
        if (!ValidateUtils.isAnyBlank(new String[] { privacyWords })) {
            result = context.getString(R.string.sm_share_str1) + liveName
				+ context.getString(R.string.sm_share_str2)
				+ "&" + privacyWords + "&"
				+ context.getString(R.string.sm_share_str3);
        }
        return result;
    }

    /**
     * @param platform
     *            分享平台
     * @param remark
     *            分享内容
     * @param url
     *            图片地址
     * @param url2
     *            分享的网址
     * @param title
     *            标题
     */
    public void getShareMethod(SHARE_MEDIA platform, String remark,
                               String url,String url2, String title) {

        UMImage umImage = null;
        // An image is attached only when no privacy text exists, using the image address when
        // present and the bundled icon otherwise; on the privacy path umImage stays null.
        if (ValidateUtils.isAnyBlank(new String[] { buildShareText(privacyWord) })) {
            if (ValidateUtils.isAnyBlank(new String[] { url })) {
                umImage = new UMImage(context.getApplicationContext(),
                    R.drawable.icon);
            } else {
                umImage = new UMImage(context.getApplicationContext(), url);
            }
        }
        // The outcome of the share goes to UserShareCallback, which is given this window.
        ShareHelper2.share2(context, platform, remark, umImage,
                url2, title, new UserShareCallback(this));
    }

    public void setPrivacyWord(String privacyWord) {
        this.privacyWord = privacyWord;
    }

    /**
     * All three ids go to buildShareUrl as decimal strings.
     */
    public void setGoodId(long goodId,long userId,long roomId) {
        this.goodId = goodId;
        this.userId = userId;
        this.roomId = roomId;
    }

    /***背景图*/
    public void setBGimg(String BgUrl){
        this.bgUrl = BgUrl;
    }

    /**
     * Replaces the backdrop given to the constructor, shows it, and makes a tap on it close the
     * sheet through UserShareCloseListener.
     */
    public void setBgViewVisible(View frameView) {
    	this.frameView = frameView;
    	frameView.setVisibility(View.VISIBLE);
    	frameView.setOnClickListener(new UserShareCloseListener(this));
    }

}
