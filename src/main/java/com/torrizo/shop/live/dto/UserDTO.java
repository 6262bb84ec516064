/*
 * Stores a user's profile, account and statistics data as a LitePal-persisted, Java-serializable
 * bean. This covers ids, names, images, contact handles, counters, flags, login strings and
 * last-logout room details. Every method is a plain getter or setter with no validation, so any
 * value, including negatives and null, is stored as given. Fields sit both beside and apart from
 * their accessors, so search the whole class before adding one that may already exist.
 */
package com.torrizo.shop.live.dto;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape, and any added,
 * removed or retyped field breaks reading of earlier serialized instances. LitePal takes column
 * names from field names, so a renamed field maps to a new column and does not read back values
 * stored under the old name.
 */
public class UserDTO extends DataSupport implements Serializable {

    /**
     * Primitive fields default to 0 and String fields to null until set, so a freshly built
     * UserDTO reads as zeros and nulls rather than failing.
     */
    private long userId;
    private String nickName;
    private String avatar;
    private String thumbImage;
    private int lv;
    private String phone;
    private String weixin;
    private String weibo;

    public short getAuth_lv() {
        return auth_lv;
    }

    public void setAuth_lv(short auth_lv) {
        this.auth_lv = auth_lv;
    }

    /**
     * The setters take short and do no range check, so a caller casting a larger int gets a
     * wrapped value: 40000 becomes 40000 - 65536 = -25536.
     */
    private short auth_lv;

    public short getAlterPicNum() {
        return alterPicNum;
    }

    public void setAlterPicNum(short alterPicNum) {
        this.alterPicNum = alterPicNum;
    }

    private short alterPicNum;

    public String getUserSig() {
        return userSig;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }

    /**
     * userSig and loginCookie are ordinary non-transient fields, so they are included whenever the
     * object is serialized or saved.
     */
    private String userSig;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getLv() {
        return lv;
    }

    public void setLv(int lv) {
        this.lv = lv;
    }

    public short getPrivilege() {
        return privilege;
    }

    public void setPrivilege(short privilege) {
        this.privilege = privilege;
    }

    public long getDiamond() {
        return diamond;
    }

    public void setDiamond(long diamond) {
        this.diamond = diamond;
    }

    /**
     * LitePal's update skips fields left at their Java default unless setToDefault names them, so
     * setting diamond to 0 alone does not change a stored nonzero value.
     */
    private long diamond;

    /**
     * 受贈
     */
    private long give_donate;

    /**
     * 充值总额
     */
    private long charge_fen;//充值总额(分单位)


    /**
     * 关注数
     */
    private long concernNum;

    /**
     * 粉丝数
     */
    private long fansNum;


    /**
     * 个人介绍
     */
    private String desc;

    /**
     * 用户认证
     */
    private String certification;

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    /**
     * 生日
     */
    private String birthday;


    private String location_1;//地址第一级

    private String location_2;//地址第二级


    /**
     * An int, unlike the long counters around it, so its range stops at 2147483647.
     */
    private int videoNum;//视频数


    /**
     * 需要上传头像标识。
     */
    private short needUploadAvatar;


    /**
     * 直播时长
     */
    private long liveBcTimeLen;


    private String loginCookie;

    /**
     * 隐私等级
     */
    private short privilege;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public short getNeedUploadAvatar() {
        return needUploadAvatar;
    }

    public void setNeedUploadAvatar(short needUploadAvatar) {
        this.needUploadAvatar = needUploadAvatar;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * 性别
     */
    private short sex;


    public short getSex() {
        return sex;
    }

    public void setSex(short sex) {
        this.sex = sex;
    }

    public long getLastLogoutTime() {
        return lastLogoutTime;
    }

    public void setLastLogoutTime(long lastLogoutTime) {
        this.lastLogoutTime = lastLogoutTime;
    }

    /**
     * lastLogoutTime, roomidLastLogout and roomTxcaccnameLastLogout have independent setters;
     * nothing here keeps them in step, so callers must set them together.
     */
    private long lastLogoutTime;

    public long getLuckyTimes() {
        return luckyTimes;
    }

    public void setLuckyTimes(long luckyTimes) {
        this.luckyTimes = luckyTimes;
    }

    private long luckyTimes;


    public long getReserve1() {
        return reserve1;
    }

    public void setReserve1(long reserve1) {
        this.reserve1 = reserve1;
    }

    private long reserve1;

    public long getGive_donate() {
        return give_donate;
    }

    public void setGive_donate(long give_donate) {
        this.give_donate = give_donate;
    }

    public long getCharge_fen() {
        return charge_fen;
    }

    public void setCharge_fen(long charge_fen) {
        this.charge_fen = charge_fen;
    }

    public long getConcernNum() {
        return concernNum;
    }

    public void setConcernNum(long concernNum) {
        this.concernNum = concernNum;
    }

    public long getFansNum() {
        return fansNum;
    }

    public void setFansNum(long fansNum) {
        this.fansNum = fansNum;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getCertification() {
        return certification;
    }

    public void setCertification(String certification) {
        this.certification = certification;
    }

    public String getLocation_1() {
        return location_1;
    }

    public void setLocation_1(String location_1) {
        this.location_1 = location_1;
    }

    public String getLocation_2() {
        return location_2;
    }

    public void setLocation_2(String location_2) {
        this.location_2 = location_2;
    }

    public int getVideoNum() {
        return videoNum;
    }

    public void setVideoNum(int videoNum) {
        this.videoNum = videoNum;
    }

    public long getLiveBcTimeLen() {
        return liveBcTimeLen;
    }

    public void setLiveBcTimeLen(long liveBcTimeLen) {
        this.liveBcTimeLen = liveBcTimeLen;
    }

    public String getLoginCookie() {
        return loginCookie;
    }

    public void setLoginCookie(String loginCookie) {
        this.loginCookie = loginCookie;
    }

    public String getBgPic() {
        return bgPic;
    }

    public void setBgPic(String bgPic) {
        this.bgPic = bgPic;
    }

    private String bgPic;

    public long getRoomidLastLogout() {
        return roomidLastLogout;
    }

    public void setRoomidLastLogout(long roomidLastLogout) {
        this.roomidLastLogout = roomidLastLogout;
    }

    /**
     * 上次注销时的房间
     */
    private long roomidLastLogout;

    /**
     * 禁言
     */
    private long banChatUntil;

    public long getBanChatUntil() {
        return banChatUntil;
    }

    public void setBanChatUntil(long banChatUntil) {
        this.banChatUntil = banChatUntil;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    /**
     * Spelled createtime with a lowercase t, unlike createTime in LiveHistoryDTO; the accessors
     * follow that spelling.
     */
    private long createtime;

    /**
     * QQ
     */
    private String qQ;

    /**
     * The accessor names keep the field's lowercase first letter (getqQ, setqQ), so bean tools
     * that derive property names from getters see the property qQ.
     */
    public String getqQ() {
        return qQ;
    }

    public void setqQ(String qQ) {
        this.qQ = qQ;
    }
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public String getWeibo() {
        return weibo;
    }

    public void setWeibo(String weibo) {
        this.weibo = weibo;
    }


    public long getExp() {
        return exp;
    }

    public void setExp(long exp) {
        this.exp = exp;
    }

    private long exp;

    /**
     * Kept separately from exp; nothing here derives one from the other or from lv.
     */
    public long getExpOfCurLv() {
        return expOfCurLv;
    }

    public void setExpOfCurLv(long expOfCurLv) {
        this.expOfCurLv = expOfCurLv;
    }

    private long expOfCurLv;

    public String getTxcloudAccname() {
        return txcloudAccname;
    }

    public void setTxcloudAccname(String txcloudAccname) {
        this.txcloudAccname = txcloudAccname;
    }

    private String txcloudAccname;

    public String getRoomTxcaccnameLastLogout() {
        return roomTxcaccnameLastLogout;
    }

    public void setRoomTxcaccnameLastLogout(String roomTxcaccnameLastLogout) {
        this.roomTxcaccnameLastLogout = roomTxcaccnameLastLogout;
    }

    private String roomTxcaccnameLastLogout;

    public short getIs_remind() {
        return is_remind;
    }

    public void setIs_remind(short is_remind) {
        this.is_remind = is_remind;
    }

    private short is_remind;
    public String getThumbImage() {
        return thumbImage;
    }

    public void setThumbImage(String thumbImage) {
        this.thumbImage = thumbImage;
    }

    public short getCertificationState() {
        return certificationState;
    }

    public void setCertificationState(short certificationState) {
        this.certificationState = certificationState;
    }

    private short certificationState;

    public long getFlag() {
        return flag;
    }

    public void setFlag(long flag) {
        this.flag = flag;
    }

    private long flag;

    /**
     * needUploadAvatar, is_remind, certificationState and isNewUser are shorts rather than
     * booleans, so any short value is accepted, and callers decide what each value means.
     */
    public short getIsNewUser() {
        return isNewUser;
    }

    public void setIsNewUser(short isNewUser) {
        this.isNewUser = isNewUser;
    }

    private short isNewUser;

    public String getRoomBgPic() {
        return roomBgPic;
    }

    public void setRoomBgPic(String roomBgPic) {
        this.roomBgPic = roomBgPic;
    }

    private String roomBgPic;
}
