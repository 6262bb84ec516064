/*
 * Wraps one SharedPreferences file as typed getters and setters for app state: login and account
 * data, notification payloads, screen and layout sizes, tip counters and per-user red-dot flags.
 * The constructor stores the file and its editor in static fields, so every instance works on the
 * file opened by the most recently constructed instance. Each setter writes one key and commits at
 * once. logout, clearLoginInfo and clearNoticeInfo chain those setters and so issue one commit per
 * key. A few keys are prefixed with the current user id read at call time.
 */
package app.live.gift;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.paramater.LiveTipListRes;
import com.torrizo.shop.live.paramater.LiveTipListRes.PromptMessageBean;

import java.util.HashMap;
import java.util.List;

public class PrefsStore {
	/**
	 * Public and static: it is shared by all instances and reassigned by each constructor call.
	 * Two instances built for different file names therefore end up on the same, last-opened file.
	 */
	public static SharedPreferences prefs;
	/**
	 * This editor is created from prefs in the constructor and reused for every write. Until some
	 * PrefsStore has been constructed it is null, and any setter throws.
	 */
	public static SharedPreferences.Editor editor;

	public PrefsStore(Context context,String PrefName){
		// MODE_PRIVATE limits the file to this app. getSharedPreferences returns the same cached
		// object for the same name within a process.
		prefs = context.getSharedPreferences(PrefName, Context.MODE_PRIVATE);
		editor = prefs.edit();
	}
	
    /**
     * 礼物版本号
     * @param version
     */
    public void setGiftVersion(long version){
    	// commit writes synchronously, and its boolean result is ignored here and in every setter,
    	// so a failed write goes unreported.
    	editor.putLong("gift_version",version);
    	editor.commit();
    }
    
    /**
     * 获取礼物版本号
     * @return
     */
    public long getGiftVersion(){
    	// Returns -1 until setGiftVersion has stored a value.
    	return prefs.getLong("gift_version", -1);
    }
    
    /**
     * 第一次运行
     * @param isFirstRun
     */
    public void setFirstRun(boolean isFirstRun){
    	editor.putBoolean("isFirstRun",isFirstRun);
    	editor.commit();
    }
    
    /**
     * 是否第一次运行
     * @return
     */
    public boolean isFirstRun(){
    	// Defaults to true, so a fresh install counts as the first run until setFirstRun(false) is
    	// committed.
    	return prefs.getBoolean("isFirstRun", true);
    }
    
    /**
     * 美颜
     * @param beauty
     */
    public void setBeauty(boolean beauty){
    	editor.putBoolean("IsBeauty",beauty);
    	editor.commit();
    }
    
    /**
     * 是否美颜
     * @return
     */
    public boolean isBeauty(){
    	// Defaults to true, so the beauty option reads as on until it is explicitly stored as
    	// false.
    	return prefs.getBoolean("IsBeauty", true);
    }

    /**
     * 是否本次登录是腾讯登录
     * @param tencentLogin
     */
    public void setTencentLogin(boolean tencentLogin){
        editor.putBoolean("tencentLogin",tencentLogin);
        editor.commit();
    }

    /**
     * 是否是腾讯登录
     * @return
     */
    public boolean isTencentLogin(){
        // Returns false when nothing was stored.
        return prefs.getBoolean("tencentLogin", false);
    }
    
    /**
     * app是否在后台
     * @param isRunBack
     */
    public void setRunBack(boolean isRunBack){
    	editor.putBoolean("isRunBack",isRunBack);
    	editor.commit();
    }

    /**
     * 启动成功
     * @param isStartAPP_Success
     */
    public void setStartAppSuccess(boolean isStartAPP_Success){
        editor.putBoolean("isStartAPP_Success",isStartAPP_Success);
        editor.commit();
    }
    
    /**
     * app启动是否成功
     * @return
     */
    public boolean isStartAppSuccess(){
    	// Returns false until setStartAppSuccess(true) has been committed.
    	return prefs.getBoolean("isStartAPP_Success", false);
    }
    
    /**
     * The login page switch was read from the server once (code 0); later starts skip it.
     */
    public void setServerStateChecked(boolean checked){
        editor.putBoolean("isServerStateChecked",checked);
        editor.commit();
    }

    public boolean isServerStateChecked(){
        // Returns false until setServerStateChecked(true) is committed.
        return prefs.getBoolean("isServerStateChecked", false);
    }

    /**
     * 设置为登录
     * @param isLogin
     */
    public void setLogin(boolean isLogin){
    	editor.putBoolean("isLogin",isLogin);
    	editor.commit();
    }
    
    /**
     * 是否登录
     * @return
     */
    public boolean isLogin(){
    	// Defaults to false, and logout writes false again.
    	return prefs.getBoolean("isLogin", false);
    }
    
    /**
     * 设置登录cookie
     * @param cookie
     */
    public void setLoginCookie(String cookie){
    	editor.putString("loginCookie",cookie);
    	editor.commit();
    }
    
    /**
     * 获取登录cookie
     * @return
     */
    public String getLoginCookie(){
    	// Returns the empty string, not null, when no cookie is stored. logout also writes the
    	// empty string, so callers should test for emptiness.
    	return prefs.getString("loginCookie", "");
    }
    
    /**
     * 用户userId
     * @param userId
     */
    public void setUserId(long userId){
    	// The per-user keys below are built from this value. Changing it switches which per-user
    	// entries are read and written.
    	editor.putLong("userId",userId);
    	editor.commit();
    }
    
    /**
     * 获取userId
     * @return
     */
    public long getUserId(){
    	// Returns 0 when unset. logout writes 0 too, so per-user keys then resolve to 0-prefixed
    	// entries such as 0noticeId.
    	return prefs.getLong("userId", 0);
    }

    /**
     * 改头像张数
     * @param alterPicNumber
     */
    public void setAlterPicNum(int alterPicNumber){
        editor.putInt("alterPicNum",alterPicNumber);
        editor.commit();
    }

    public int getAlterPicNum(){
        // Returns 0 when unset, and logout resets it to 0.
        return prefs.getInt("alterPicNum", 0);
    }

    //IM cookie
    public void setUserSig(String userSig){
		editor.putString("userSig",userSig);
		editor.commit();
	}

    /**
     * 设置创建时间
     * @param createTime
     */
    public void setCreateTime(long createTime){
    	editor.putLong("createTime",createTime);
    	editor.commit();
    }
    
    /**
     * 获取创建时间
     * @return
     */
    public long getCreateTime(){
    	// Returns 0 when unset, and logout writes 0 as well.
    	return prefs.getLong("createTime", 0);
    }
    
    /**
     * 获取平台
     * @return
     */
    public int getPlatform(){
    	// The default is 1, but logout writes -1, so a logged-out install reads -1 rather than 1.
    	return prefs.getInt("platform", 1);
    }
    
    /**
     * 设置平台
     * @param platform
     */
    public void setPlatform(int platform){
    	editor.putInt("platform",platform);
    	editor.commit();
    }
    
    /**
     * 设置第三方登录账号
     * @param platformAccount
     */
    public void setPlatformAccount(String platformAccount){
    	editor.putString("platformAccount",platformAccount);
    	editor.commit();
    }
    
    /**
     * 获取第三方登录账号
     * @return
     */
    public String getPlatformAccount(){
    	// Returns the empty string when unset or after logout.
    	return prefs.getString("platformAccount", "");
    }
    
    /**
     * 设置手机系统类型
     * @param osType
     */
    public void setOsType(int osType){
    	// logout writes -1 to this key.
    	editor.putInt("osType",osType);
    	editor.commit();
    }
    
    /**
     * 设置头像是否上传
     * @param isUploadHeadImg
     */
    public void setHeadImgUploaded(boolean isUploadHeadImg){
    	editor.putBoolean("headImgIsUpload", isUploadHeadImg);
    	editor.commit();
    }
    
    /**
     * 设置手机屏幕高
     * @param phoneHight
     */
    public void setPhoneHeight(int phoneHight){
    	editor.putInt("phoneHeight",phoneHight);
    	editor.commit();
    }
    
    /**
     * 获取手机屏幕高
     * @return
     */
    public int getPhoneHeight(){
    	// A result of 0 means no height was ever stored, so a caller that divides by it must check
    	// for zero first.
    	return prefs.getInt("phoneHeight", 0);
    }
    
    /**
     * 设置手机屏幕宽
     * @param phoneWidth
     */
    public void setPhoneWidth(int phoneWidth){
    	editor.putInt("phoneWidth",phoneWidth);
    	editor.commit();
    }
    
    /**
     * 获取手机屏幕宽
     * @return
     */
    public int getPhoneWidth(){
    	// A result of 0 means no width was ever stored.
    	return prefs.getInt("phoneWidth", 0);
    }
    
    /**
     * 专门记录直播室或观看视频活动的顶部活动包的高度
     * @param height
     */
    public void setBackLayoutHeight(int height){
    	editor.putInt("backLayoutHeight", height);
    	editor.commit();
    }
    
    /**
     * 获取专门记录直播室的顶部活动包高度的值
     * @return
     */
    public int getBackLayoutHeight(){
    	// Returns 0 until setBackLayoutHeight stores a measured height.
    	return prefs.getInt("backLayoutHeight", 0);
    }
    
    /**
     * 设置裁切的宽度
     * @param cutWidth
     */
    public void setCutWidth(int cutWidth){
    	editor.putInt("cutWidth", cutWidth);
    	editor.commit();
    }
    
    public int getCutWidth(){
    	// Returns 0 when unset.
    	return prefs.getInt("cutWidth", 0);
    }
    
    /**
     * 设置左边要裁切的宽度
     * @param cutLeft
     */
    public void setCutLeft(int cutLeft){
    	editor.putInt("cutLeft", cutLeft);
    	editor.commit();
    }
    
    /**
     * 获取左边要裁切的宽度
     * @return
     */
    public int getCutLeft(){
    	return prefs.getInt("cutLeft", 0);
    }
    
    public void setPushMsgId(int msgId){
    	// The key is spelled pushmsgid, and the getter below uses the same spelling.
    	editor.putInt("pushmsgid", msgId);
    	editor.commit();
    }
    
    public int getPushMsgId(){
    	// Returns 0 when no push message id has been stored.
    	return prefs.getInt("pushmsgid", 0);
    }
    
    /**
     * 设置小红点
     * @param redIcon
     */
    public void setRedIcon(boolean redIcon)
    {
    	editor.putBoolean("redIcon", redIcon);
    	editor.commit();
    }
    
    /**
     * 判断小红点
     * @return
     */
    public boolean isRedIcon()
    {
    	// Defaults to false, and logout writes false.
    	return prefs.getBoolean("redIcon", false);
    }
    
    /**
     * 保存手机登录账号
     * @param phone_login
     */
    public void setPhoneLogin(String phone_login){
    	editor.putString("phone_login", phone_login);
    	editor.commit();
    }
    
    /**
     * 获取手机登录账号
     * @return
     */
    public String getPhoneLogin(){
    	// Returns the empty string when unset. clearLoginInfo writes the empty string back.
    	return prefs.getString("phone_login", "");
    }
    
    /**
     * 保存qq登录账号
     * @param qq_login
     */
    public void setQqLogin(String qq_login){
    	editor.putString("qq_login", qq_login);
    	editor.commit();
    }
    
    /**
     * 获取qq登录账号
     * @return
     */
    public String getQqLogin(){
    	return prefs.getString("qq_login", "");
    }
    
    /**
     * 保存微信登录账号
     * @param wx_login
     */
    public void setWxLogin(String wx_login){
    	editor.putString("wx_login", wx_login);
    	editor.commit();
    }
    
    /**
     * 获取微信登录账号
     * @return
     */
    public String getWxLogin(){
    	return prefs.getString("wx_login", "");
    }
    
    /**
     * 保存新浪微博登录账号
     * @param xl_login
     */
    public void setXlLogin(String xl_login){
    	editor.putString("xl_login", xl_login);
    	editor.commit();
    }
    
    /**
     * 获取新浪微博登录账号
     * @return
     */
    public String getXlLogin(){
    	return prefs.getString("xl_login", "");
    }
    
    /**
     * 保存手机绑定账号
     * @param phone_bind
     */
    public void setPhoneBind(String phone_bind){
    	// The key is phone_bing, and getPhoneBind reads the same spelling. Renaming either side
    	// alone loses the stored value.
    	editor.putString("phone_bing", phone_bind);
    	editor.commit();
    }
    
    /**
     * 获取手机绑定账号
     * @return
     */
    public String getPhoneBind(){
    	return prefs.getString("phone_bing", "");
    }
    
    /**
     * 保存qq绑定账号
     * @param qq_bind
     */
    public void setQqBind(String qq_bind){
    	// Uses the same _bing key pattern as setPhoneBind, so the writer and getQqBind must keep
    	// matching spellings.
    	editor.putString("qq_bing", qq_bind);
    	editor.commit();
    }
    
    /**
     * 获取qq绑定账号
     * @return
     */
    public String getQqBind(){
    	return prefs.getString("qq_bing", "");
    }
    
    /**
     * 保存微信绑定账号
     * @param wx_bind
     */
    public void setWxBind(String wx_bind){
    	// The key is wx_bing, which getWxBind must keep matching.
    	editor.putString("wx_bing", wx_bind);
    	editor.commit();
    }
    
    /**
     * 获取微信绑定账号
     * @return
     */
    public String getWxBind(){
    	return prefs.getString("wx_bing", "");
    }
    
    /**
     * 保存新浪微博绑定账号
     * @param xl_bind
     */
    public void setXlBind(String xl_bind){
    	// The key is xl_bing, which getXlBind must keep matching.
    	editor.putString("xl_bing", xl_bind);
    	editor.commit();
    }
    
    /**
     * 获取新浪微博绑定账号
     * @return
     */
    public String getXlBind(){
    	return prefs.getString("xl_bing", "");
    }
    
    
    /**
     * 保存是否继续提醒
     * @param is_remind 0不提醒，1提醒
     */
    public void setRemind(int is_remind){
    	editor.putInt("is_remind", is_remind);
    	editor.commit();
    }
    
    /**
     * 获取是否提醒
     * @return
     */
    public int getRemind(){
    	// Defaults to 1, so reminders stay on until setRemind(0) is committed.
    	return prefs.getInt("is_remind", 1);
    }
    
    /**
     * 设置通知栏点击目标直播室id
     * @param roomId
     */
    public void setNoticeRoomId(long roomId){
    	// This is a global key, not prefixed with the user id, unlike setNoticeId.
    	editor.putLong("notice_roomid", roomId);
    	editor.commit();
    }
    
    public void setNoticeId(long id){
    	// The key is the user id followed by noticeId, so user 42 writes 42noticeId. The id is
    	// read at call time, so setUserId must already hold the right user.
    	editor.putLong(getUserId()+"noticeId", id);
    	editor.commit();
    }
    
	/**
	 * 取通知栏Id
	 * @return 值为0时说明没有可显示的通知栏消息
	 */
	public long getNoticeId(){
    	// Reads the key for the current user id. After logout the id is 0, so this reads 0noticeId
    	// and not the previous user's entry.
    	return prefs.getLong(getUserId()+"noticeId", 0);
    }
    
    /**
     * 获取通知栏点击目标id
     * @return
     */
    public long getNoticeRoomId(){
    	return prefs.getLong("notice_roomid", 0);
    }
    
    /**
     * 设置通知栏进入的目标id
     * @param tarId
     */
    public void setNoticeTarId(long tarId){
    	editor.putLong("notice_tar_id", tarId);
    	editor.commit();
    }
    
    /**
     * 取通知栏点进入的目标id
     * @return
     */
    public long getNoticeTarId(){
    	// Returns 0 when unset or after clearNoticeInfo.
    	return prefs.getLong("notice_tar_id", 0);
    }
    
    public void setNoticeTxcloudId(int txId){
    	editor.putInt("notice_txcloud_id", txId);
    	editor.commit();
	}
	
	/**
	 * 获取通知栏消息推送到的视频流id
	 * @return
	 */
	public int getNoticeTxcloudId(){
    	return prefs.getInt("notice_txcloud_id", 0);
    }
    
    public void setNoticeVideoId(long videoId){
    	editor.putLong("notice_video_id", videoId);
    	editor.commit();
	}
	
	/**
	 * 获取通知栏推送到的视频id
	 * @return
	 */
	public long getNoticeVideoId(){
    	return prefs.getLong("notice_video_id", 0);
    }
    
    /**
     * 设置发起通知消息的用户头像
     * @param avatar
     */
    public void setNoticeAvatar(String avatar){
    	editor.putString("notice_avatar", avatar);
    	editor.commit();
    }
    
    /**
     * 获取发起通知消息的用户头像
     * @return
     */
    public String getNoticeAvatar(){
    	// Returns the empty string when unset or after clearNoticeInfo.
    	return prefs.getString("notice_avatar", "");
    }
    
    /**
     * 设置发起通知消息的用户昵称
     * @param name
     */
    public void setNoticeName(String name){
    	editor.putString("notice_name", name);
    	editor.commit();
    }
    
    /**
     * 获取发起通知消息的用户昵称
     * @return
     */
    public String getNoticeName(){
    	return prefs.getString("notice_name", "");
    }
    
    /**
     * 设置通知栏点击商品Id
     * @param productId
     */
    public void setProductId(long productId){
    	editor.putLong("product_id", productId);
    	editor.commit();
    }
    
    /**
     * 获取通知栏点击商品Id
     * @return
     */
    public long getProductId(){
    	return prefs.getLong("product_id", 0);
    }
    
    /**
     * 设置通知栏点击消息的iuuse
     * @param iuuse
     */
    public void setIuuse(String iuuse){
    	editor.putString("iuuse", iuuse);
    	editor.commit();
    }
    
    /**
     * 获取通知栏消息商品iuuse
     * @return
     */
    public String getIuuse(){
    	return prefs.getString("iuuse", "");
    }
    
    /**
     * 设置通知栏推送消息的noticeType
     * @param noticeType
     */
    public void setNoticeType(String noticeType){
    	editor.putString("noticeType", noticeType);
    	editor.commit();
    }
    
    /**
     * 获取通知栏点击消息的noticeType
     * @return
     */
    public String getNoticeType(){
    	return prefs.getString("noticeType", "");
    }
    
    /**
     * 设置通知栏点击消息带的链接
     * @param link
     */
    public void setNoticeLink(String link){
    	editor.putString("noticeLink", link);
    	editor.commit();
    }
    
    /**
     * 获取通知栏点击消息的链接
     * @return
     */
    public String getNoticeLink(){
    	return prefs.getString("noticeLink", "");
    }
    
    /**
     * 设置直播列表用户通知红点次数
     * @param redNum
     */
    public void setLiveRoomRedNum(int redNum){
    	// This is a per-user key like noticeId: user 42 writes 42liveRoomRedNum.
    	editor.putInt(getUserId()+"liveRoomRedNum", redNum);
    	editor.commit();
    }
    
    /**
     * 获取直播列表用户通知红点次数
     * @return
     */
    public int getLiveRoomRedNum(){
    	// Returns 0 for a user id that never had a count stored.
    	return prefs.getInt(getUserId()+"liveRoomRedNum", 0);
    }
    
	/**
	 * 直播列表标签通知次数
	 * 
	 * @param lsRedNum
	 */
	public void setLsRedNum(int lsRedNum) {
		// This is a global key, unlike liveRoomRedNum, and logout resets it to 0.
		editor.putInt("lsRedNum", lsRedNum);
		editor.commit();
	}

	/**
	 * 获取直播列表标签通知次数
	 * @return
	 */
	public int getLsRedNum() {
		return prefs.getInt("lsRedNum", 0);
    }
    
    /**
     * 设置我的页面有新的通知
     * @param myRedIcon
     */
    public void setMyRedIcon(boolean myRedIcon){
    	// This is a per-user key: user 42 writes 42myRedIcon. logout leaves per-user entries
    	// stored under the old id.
    	editor.putBoolean(getUserId()+"myRedIcon", myRedIcon);
    	editor.commit();
    }
    
    /**
     * 获取我的页面有新的通知
     * @return
     */
    public boolean isMyRedIcon(){
    	return prefs.getBoolean(getUserId()+"myRedIcon", false);
    }
    
    /**
     * 设置登录次数
     * @param loginNum
     */
    public void setLoginNum(int loginNum){
    	editor.putInt("loginNum", loginNum);
    	editor.commit();
    }
    
    /**
     * 登录次数
     * @return
     */
    public int getLoginNum(){
    	// Returns 0 until setLoginNum stores a count; nothing in this class increments it.
    	return prefs.getInt("loginNum", 0);
    }
    
    /**
     * 登录返回的flag，1时存1，其余存0
     * @param firstLoginFlag
     */
    public void setFirstLoginFlag(int firstLoginFlag){
    	// The argument is stored unchanged, so reducing the server flag to 1 or 0 is up to the
    	// caller.
    	editor.putInt("firstLoginFlag", firstLoginFlag);
    	editor.commit();
    }
    
    /**
     * 是否游客
     * @param isYouke
     */
    public void setYouKe(boolean isYouke){
    	editor.putBoolean("isYouKe", isYouke);
    	editor.commit();
    }
    
    /**
     * 获取游客
     * @return
     */
    public boolean isYouKe(){
    	// Defaults to false.
    	return prefs.getBoolean("isYouKe", false);
    }
    
    /**
     * 设置退出登录上一个usrid
     * @param lastId
     */
    public void setLastUserId(long lastId){
    	editor.putLong("lastuserId", lastId);
    	editor.commit();
    }
    
    /**
     * 获取退出登录前的userid
     * @return
     */
    public long getLastUserId(){
    	// Defaults to 1, not 0, when no previous user id was stored.
    	return prefs.getLong("lastuserId", 1);
    }
    
    
    /**
     * 清除登录信息
     * @param helper
     */
    public void clearLoginInfo(PrefsStore helper)
    {
    	// These calls go through the passed helper's setters, but those use the static editor. The
    	// file changed is therefore the last one opened by any PrefsStore, whichever instance is
    	// passed, and each call commits on its own.
    	helper.setPhoneLogin("");
    	helper.setQqLogin("");
    	helper.setWxLogin("");
    	helper.setXlLogin("");
    	
    	// The bind accounts are cleared along with the login accounts.
    	helper.setPhoneBind("");
    	helper.setQqBind("");
    	helper.setWxBind("");
    	helper.setXlBind("");
    }
    
    /**
     * 登出后 清除的东西
     */
    public void logout(){
    	//清除别名
    	MyApplication.getInstance().removeAlias(getUserId() + "");
		// The alias removal above reads getUserId before setUserId(0) below zeroes it; moved
		// later, it would remove the alias for "0" instead.
		setLogin(false);
        //登出清除小红点
		setRedIcon(false);
		// Zeroing the user id also points the per-user keys at the 0 prefix. The old user's
		// entries stay stored under the old id.
		setUserId(0);
    	setLoginCookie("");
		// Each reset commits separately, so an interruption partway through leaves some fields
		// reset and others not.
		setCookieTime(0);
		setCreateTime(0);
	    setPlatform(-1);
    	setPlatformAccount("");
		setOsType(-1);
		setAlterPicNum(0);
		setLsRedNum(0);
    }
    
	/**
	 * Resets every notification payload key to 0 or the empty string. The per-user noticeId is not
	 * touched here.
	 */
	public void clearNoticeInfo() {
		setNoticeRoomId(0);
		setNoticeTarId(0);
		setNoticeTxcloudId(0);
		setNoticeVideoId(0);
		setNoticeAvatar("");
		setNoticeName("");
		setProductId(0);
		setIuuse("");
		setNoticeType("");
		setNoticeLink("");
	}
    	
    /**
     * 保存直播室房间信息
     * @param roomUser
     */
    public void saveRoomUser(GiftInfo2 roomUser){
    	 	
    	// A null room writes zero and empty values to the same seven keys, which acts as a clear.
    	if(roomUser != null){
    		// Keys are filled from these getters exactly as written: room_user_id from getTime,
    		// room_user_name from getIcon, room_user_head from getName, room_user_hostid from
    		// getDesc, room_user_roomnum from getCount, room_user_videoid from getCoin and
    		// room_thumb_image from getTitle. Readers must use the same pairing.
    		editor.putLong("room_user_id",roomUser.getTime());
        	editor.putString("room_user_name", roomUser.getIcon());
        	editor.putString("room_user_head", roomUser.getName());
        	editor.putString("room_user_hostid", roomUser.getDesc());
        	editor.putInt("room_user_roomnum", roomUser.getCount());
        	editor.putLong("room_user_videoid",roomUser.getCoin());
        	editor.putString("room_thumb_image", roomUser.getTitle());
    	}else{
    		editor.putLong("room_user_id",0);
        	editor.putString("room_user_name", "");
        	editor.putString("room_user_head", "");
        	editor.putString("room_user_hostid", "");
        	editor.putInt("room_user_roomnum", 0);
        	editor.putLong("room_user_videoid",0);
        	editor.putString("room_thumb_image", "");
    	}
    	
    	// One commit covers all seven puts, so the room fields are written together.
    	editor.commit();
    }
    
    /**
     * 保存直播间截图缩略图，用于拉取视频流不到时显示
     * @param image
     */
	public void setRoomThumbImage(String image) {
		// This shares room_thumb_image with saveRoomUser, so whichever call ran last wins.
		editor.putString("room_thumb_image", image);
		editor.commit();
	}
    
    /**
     * 获取直播室编号
     * @return
     */
    public int getRoomUserRoomNum(){
    	// Reads the value saveRoomUser took from getCount. Returns 0 when unset or after a null
    	// save.
    	return prefs.getInt("room_user_roomnum", 0);
    }
    

    
    /**
     * 设置socket访问host
     * @param socketHost
     */
    public void setSocketHost(int socketHost){
    	editor.putInt("socket_host", socketHost);
    	editor.commit();
    }
    
    /**
     * 获取socket访问host
     * @return
     */
    public int getSocketHost(){
    	// Returns -1 when no socket host index was stored.
    	return prefs.getInt("socket_host", -1);
    }

    /**
     * 设置Http访问host
     * @param socketHost
     */
    public void setHttpHost(int socketHost){
		editor.putInt("http_host", socketHost);
		editor.commit();
	}
	
	/**
     * 获取Http访问host
     * @return
     */
    public int getHttpHost(){
    	// Returns -1 when no HTTP host index was stored.
    	return prefs.getInt("http_host", -1);
    }
    
    /**
     * Cookie有效时间
     * @param cookieTime
     */
    public void setCookieTime(long cookieTime){
    	editor.putLong("cookie_time", cookieTime);
    	editor.commit();
    }
    
    /**
     * 获取cookie有效时间
     * @return
     */
    public long getCookieTime(){
    	// Returns 0 when unset, and logout writes 0.
    	return prefs.getLong("cookie_time", 0);
    }
    
    /**
     * 保存直播间tips
     * @param jsonStr
     */
    public void setLiveTips(String jsonStr){
    	
    	// Null or empty input is ignored, so the stored tips cannot be cleared through this method
    	// and the previous JSON stays.
    	if(!TextUtils.isEmpty(jsonStr)){
    		editor.putString("live_tips",jsonStr);
        	editor.commit();
    	}
    	
    }
    
    /**
     * 获取直播间tips
     * @return
     */
    public HashMap<Integer,PromptMessageBean> getLiveTips(){
    	// Builds a fresh map on every call, keyed by each prompt message's type.
    	String tips = prefs.getString("live_tips", "");
    	HashMap<Integer, PromptMessageBean> tipMap = new HashMap<Integer, PromptMessageBean>();
    	
    	// Starts from an empty response so that an unset preference still reaches the null check
    	// below and yields an empty map.
    	LiveTipListRes liveTip = new LiveTipListRes();
    	if(!TextUtils.isEmpty(tips)){
    		Gson gson = new Gson();
    		try {
    			
    			liveTip = gson.fromJson(tips, LiveTipListRes.class);
			} catch (Exception e) {
				// Malformed JSON yields an empty map instead of an exception.
				return tipMap;
			}
    	}
    	
    	List<PromptMessageBean> promptMes = liveTip.getPromptMessage();
    	// If there is no prompt list, the map stays empty.
    	if(liveTip.getPromptMessage() != null){
    		int size = promptMes.size();
    		for (int i=0;i<size;i++) {
    			// A later entry with the same type replaces an earlier one. Types 2, 5, 2 give two
    			// entries, with the second type-2 message kept.
    			tipMap.put(promptMes.get(i).getType(), promptMes.get(i));
			}
    	}
    	
    	return tipMap;
    }
    
    //秒榜鉴定中心提示 
    public void increaseMiaobangTipsCount(){
    	// Reads the count, adds one and writes it back, so the first call stores 1.
    	int count = prefs.getInt("miaobang_tips_count", 0) + 1;
    	editor.putInt("miaobang_tips_count",count);
    	editor.commit();
    }
    
    public int getMiaobangTipsCount(){
    	// Returns 0 until the first increase.
    	return prefs.getInt("miaobang_tips_count", 0);
    }
    
    
  //资料提示 
    public void increaseDetailsTipsCount(){
    	// Uses the same read, add one and commit pattern on its own key.
    	int count = prefs.getInt("details_tips_count", 0) + 1;
    	editor.putInt("details_tips_count",count);
    	editor.commit();
    }
    
    public int getDetailsTipsCount(){
    	return prefs.getInt("details_tips_count", 0);
    }
    
  //关注提示 
    public void increaseGuanzhuTipsCount(){
    	// Follows the same counting pattern, starting from 0.
    	int count = prefs.getInt("guanzhu_tips_count", 0) + 1;
    	editor.putInt("guanzhu_tips_count",count);
    	editor.commit();
    }
    
    public int getGuanzhuTipsCount(){
    	return prefs.getInt("guanzhu_tips_count", 0);
    }
    
    //榜单提示 
    public void increaseBangdanTipsCount(){
    	// Follows the same counting pattern on the bangdan_tips_count key.
    	int count = prefs.getInt("bangdan_tips_count", 0) + 1;
    	editor.putInt("bangdan_tips_count",count);
    	editor.commit();
    }
    
    public int getBangdanTipsCount(){
    	return prefs.getInt("bangdan_tips_count", 0);
    }
    
    //好？鉴定中心提示 
    public void increaseHaoTipsCount(){
    	// Follows the same counting pattern on the hao_tips_count key.
    	int count = prefs.getInt("hao_tips_count", 0) + 1;
    	editor.putInt("hao_tips_count",count);
    	editor.commit();
    }
    
    public int getHaoTipsCount(){
    	return prefs.getInt("hao_tips_count", 0);
    }
    
    public void setUnionId(String unionId){
    	editor.putString("unionId", unionId);
    	editor.commit();
    }
    
    public String getUnionId(){
    	// Returns the empty string when unset.
    	return prefs.getString("unionId", "");
    }
    
    public int getAddressId(){
    	// Returns 0 when no address id was stored.
    	return prefs.getInt("addressId", 0);
    }
    
    public void setAddressId(int addressID){
    	editor.putInt("addressId",addressID);
    	editor.commit();
    }
    /**
     * 钞能力权限值
     * @return
     */
    public String getConsumeDemarcate(){
    	// The default comes from a string resource through MyApplication.gContext. That context
    	// must be set before this runs on a file with nothing stored.
    	return prefs.getString("ConsumeDemarcate", MyApplication.gContext.getString(R.string.shop_mb_cz_ts));
    }
    
    public void setConsumeDemarcate(String consumeDemarcate){
    	editor.putString("ConsumeDemarcate",consumeDemarcate);
    	editor.commit();
    }
    /**
     * 是否第一次进首页tab
     * @param isFirstTabHome
     */
    public void setFirstTabHome(boolean isFirstTabHome){
    	editor.putBoolean("isFirstTabHome",isFirstTabHome);
    	editor.commit();
    }
    /**
     * 判断是否第一次进首页tab
     * @return
     */
    public boolean isFirstTabHome(){
    	// Defaults to true until setFirstTabHome(false) is committed.
    	return prefs.getBoolean("isFirstTabHome", true);
    }
    /**
     * 是否第一次进我的tab
     * @param isFirstTabMe
     */
    public void setFirstTabMe(boolean isFirstTabMe){
    	editor.putBoolean("isFirstTabMe",isFirstTabMe);
    	editor.commit();
    }
    /**
     * 判断是否第一次进我的tab
     * @return
     */
    public boolean isFirstTabMe(){
    	// Defaults to true until setFirstTabMe(false) is committed.
    	return prefs.getBoolean("isFirstTabMe", true);
    }
    /**
     * 开播时选中的分享渠道
     * @param shareType 0不分享
     */
    public void setShareType(int shareType){
    	editor.putInt("shareType", shareType);
    	editor.commit();
    }
    /**
     * 获取上次开播选中的分享渠道
     * @return
     */
    public int getShareType(){
    	// Returns 0, which the setter documents as no sharing, when unset.
    	return prefs.getInt("shareType", 0);
    }
}
