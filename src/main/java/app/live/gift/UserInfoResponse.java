/*
 * Decodes response 10000, a long fixed-order record about the current user, into fields read once
 * by parseBody. The body covers ids and levels, name and avatar strings, counters, profile
 * strings, broadcast stats, login state, contact strings, and a trailing block of flags and state
 * that ends with roomBgPic. Getters return each field as parsed. The flag field is returned by
 * three differently named getters, and picBgPic is returned by getBgPic. toString lists every
 * field in parse order for logging.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

// 用户信息
@ProtocolMeta(type=ProtocolType.RESPONSE, id=10000)
public class UserInfoResponse extends BasePacket {
    /**
     * result, level and videoNum come from unsigned-short reads held in int, and the unsigned-int
     * reads are held in long fields.
     */
    private int result;
    private long userId;
    private int level;
    private long exp;
    private long expOfCurLevel;
    private short privilege;
    private String nickName;
    private String txcloudAccname;
    /**
     * needUploadAvatar, sex, isRemind, alterPicNum, certificationState, authLv and isNewUser are
     * plain shorts stored as read, with no range check.
     */
    private short needUploadAvatar;
    private String picAvatar;
    private String picBgPic;
    private short sex;
    private long lastLogoutTime;
    private long luckyTimes;
    /**
     * reserve1 is parsed and exposed like the counters around it, so its slot must be kept for the
     * later fields to line up.
     */
    private long reserve1;

    private long diamond;
    private long giveDonate;
    private long chargeFen;
    private long concernNum;
    private long fansNum;
    private String desc;
    private String certification;
    private String birthday;
    private String location1;
    private String location2;

    private int videoNum;
    private long liveBcTimeLen;

    /**
     * The login block sits between the broadcast stats and banChatUntil on the wire.
     */
    private String loginCookie;
    private long userIdRoomLastLogout;
    private String userIdRoomTxcaccnameLastLogout;

    private long banChatUntil;
    private long createtime;
    private String qq;
    private String phone;
    private String weixin;
    private String weibo;
    private short isRemind;
    private String thumbImage;
    private short alterPicNum;
    private long flag;

    private short certificationState;

    private short authLv;//认证等级
    private short isNewUser;
    private String roomBgPic;//房间背景地址

    @Override
    public boolean parseBody(ByteBuf buffer) {
        // Each read continues where the previous one ended. Any insertion, removal or swap shifts
        // every field after it, and nothing detects the mismatch.
        result = readUnsignedShort();
        userId = readUnsignedInt();
        level = readUnsignedShort();
        exp = readUnsignedInt();
        expOfCurLevel = readUnsignedInt();
        privilege = readShort();
        // Two strings come before needUploadAvatar, and two image strings (picAvatar, then
        // picBgPic) come after it.
        nickName = readString();
        txcloudAccname = readString();
        needUploadAvatar = readShort();
        picAvatar = readString();
        picBgPic = readString();
        sex = readShort();
        // Eight unsigned-int reads run from lastLogoutTime to fansNum. Moving one, for example
        // diamond before reserve1, swaps their values silently.
        lastLogoutTime = readUnsignedInt();
        luckyTimes = readUnsignedInt();
        reserve1 = readUnsignedInt();
        diamond = readUnsignedInt();
        giveDonate = readUnsignedInt();
        chargeFen = readUnsignedInt();
        concernNum = readUnsignedInt();
        fansNum = readUnsignedInt();

        // Five profile strings in a fixed order, followed by the video count and broadcast time.
        desc = readString();
        certification = readString();
        birthday = readString();
        location1 = readString();
        location2 = readString();

        videoNum = readUnsignedShort();
        liveBcTimeLen = readUnsignedInt();

        // loginCookie, the last-logout room id and that room's name string are read as a group, in
        // this order.
        loginCookie = readString();
        userIdRoomLastLogout = readUnsignedInt();
        userIdRoomTxcaccnameLastLogout = readString();
        // Two unsigned-int times, then four contact strings in the order qq, phone, weixin, weibo.
        banChatUntil = readUnsignedInt();
        createtime = readUnsignedInt();
        qq = readString();
        phone = readString();
        weixin = readString();
        weibo = readString();
        // The trailing block ends with roomBgPic as the final read. Any bytes after it stay
        // unconsumed by this class.
        isRemind = readShort();
        thumbImage = readString();
        alterPicNum = readShort();
        flag = readUnsignedInt();
        certificationState = readShort();
        authLv = readShort();
        isNewUser = readShort();
        roomBgPic = readString();
        return true;
    }

    public int getResult() {
        return result;
    }

    public long getUserId() {
        return userId;
    }

    public int getLevel() {
        return level;
    }

    public String getNickName() {
        return nickName;
    }

    public String getTxcloudAccname() {
        return txcloudAccname;
    }

    public short getNeedUploadAvatar() {
        return needUploadAvatar;
    }

    public String getPicAvatar() {
        return picAvatar;
    }

    public short getSex() {
        return sex;
    }

    public long getLastLogoutTime() {
        return lastLogoutTime;
    }

    public long getLuckyTimes() {
        return luckyTimes;
    }

    public long getReserve1() {
        return reserve1;
    }

    public long getDiamond() {
        return diamond;
    }

    public long getGiveDonate() {
        return giveDonate;
    }

    public long getChargeFen() {
        return chargeFen;
    }

    public long getConcernNum() {
        return concernNum;
    }

    public long getFansNum() {
        return fansNum;
    }

    public String getDesc() {
        return desc;
    }

    public String getCertification() {
        return certification;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getLocation1() {
        return location1;
    }

    public String getLocation2() {
        return location2;
    }

    public int getVideoNum() {
        return videoNum;
    }

    public long getLiveBcTimeLen() {
        return liveBcTimeLen;
    }

    /**
     * Returns picBgPic, the image string read right after picAvatar, which is separate from
     * roomBgPic returned by getRoomBgPic.
     */
    public String getBgPic() {
        return picBgPic;
    }

    public long getCreatetime() {
        return createtime;
    }

    public long getUserIdRoomLastLogout() {
        return userIdRoomLastLogout;
    }

    public long getBanChatUntil() {
        return banChatUntil;
    }

    public String getLoginCookie() {
        return loginCookie;
    }

    public String getQq() {
        return qq;
    }

    public String getPhone() {
        return phone;
    }

    public String getWeixin() {
        return weixin;
    }

    public String getWeibo() {
        return weibo;
    }

    public long getExp() {
        return exp;
    }

    public long getExpOfCurLevel() {
        return expOfCurLevel;
    }

    public String getUserIdRoomTxcaccnameLastLogout() {
        return userIdRoomTxcaccnameLastLogout;
    }

    public short getIsRemind() {
        return isRemind;
    }

    public short getPrivilege() {
        return privilege;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    public short getAlterPicNum() {
        return alterPicNum;
    }

    public short getCertificationState() {
        return certificationState;
    }

    public short getAuthLv() {
        return authLv;
    }

    public short getIsNewUser() {
        return isNewUser;
    }

    // The three login screens read the same u32 flag (sent before certificationState) under
    // these names.

    public long getFirstLoginFlag() {
        return flag;
    }

    public long getAccountFlag() {
        return flag;
    }

    public long getStatusFlag() {
        return flag;
    }

    public String getRoomBgPic() {
        return roomBgPic;
    }
    /**
     * Builds name:value pairs for every parsed field in parse order inside 【 】. These include
     * loginCookie, phone and the other contact strings, so the output carries everything the body
     * held.
     */
    @Override
    public String toString() {
        String s_res = "res:" + result + " | ";
        String s_userId = "userId:" + userId + " | ";
        String s_lv = "lv:" + level + " | ";
        String s_exp = "exp:" + exp + " | ";
        String s_expOfCurLv = "expOfCurLv:" + expOfCurLevel + " | ";
        String s_privilege = "privilege:" + privilege + " | ";
        String s_nickName = "nickName:" + nickName + " | ";
        String s_txcloudAccname = "txcloudAccname:" + txcloudAccname + " | ";
        String s_needUploadAvatar = "needUploadAvatar:" + needUploadAvatar + " | ";
        String s_pic_avatar = "pic_avatar:" + picAvatar + " | ";
        String s_pic_bgPic = "pic_bgPic:" + picBgPic + " | ";
        String s_sex = "sex:" + sex + " | ";
        String s_lastLogoutTime = "lastLogoutTime:" + lastLogoutTime + " | ";
        String s_luckyTimes = "luckyTimes:" + luckyTimes + " | ";
        String s_reserve1 = "reserve1:" + reserve1 + " | ";
        String s_diamond = "diamond:" + diamond + " | ";
        String s_giveDonate = "giveDonate:" + giveDonate + " | ";
        String s_chargeFen = "chargeFen:" + chargeFen + " | ";
        String s_concernNum = "concernNum:" + concernNum + " | ";
        String s_fansNum = "fansNum:" + fansNum + " | ";
        String s_desc = "desc:" + desc + " | ";
        String s_certification = "certification:" + certification + " | ";
        String s_birthday = "birthday:" + birthday + " | ";
        String s_location1 = "location1:" + location1 + " | ";
        String s_location2 = "location2:" + location2 + " | ";
        String s_videoNum = "videoNum:" + videoNum + " | ";
        String s_liveBcTimeLen = "liveBcTimeLen:" + liveBcTimeLen + " | ";
        String s_loginCookie = "loginCookie:" + loginCookie + " | ";
        String s_userId_roomLastLogout = "userId_roomLastLogout:" + userIdRoomLastLogout + " | ";
        String s_userId_roomTxcaccnameLastLogout = "userId_roomTxcaccnameLastLogout:"
                + userIdRoomTxcaccnameLastLogout + " | ";
        String s_banChatUntil = "banChatUntil:" + banChatUntil + " | ";
        String s_createtime = "createtime:" + createtime + " | ";
        String s_qQ = "qQ:" + qq + " | ";
        String s_phone = "phone:" + phone + " | ";
        String s_weixin = "weixin:" + weixin + " | ";
        String s_weibo = "weibo:" + weibo + " | ";
        String s_is_remind = "is_remind:" + isRemind + " | ";
        String s_ThumbImage = "ThumbImage:" + thumbImage + " | ";
        String s_alterPicNum = "alterPicNum:" + alterPicNum + " | ";
        String s_flag = "flag:" + flag + " | ";
        String s_certificationState = "certificationState:" + certificationState + " | ";
        String s_auth_lv = "auth_lv:" + authLv+" | ";
        String s_isNewUser = "isNewUser:" + isNewUser+" | ";
        String s_roomBgPic = "roomBgPic:"+roomBgPic+" | ";
        return "【" + s_res + s_userId + s_lv + s_exp + s_expOfCurLv + s_privilege + s_nickName + s_txcloudAccname
                + s_needUploadAvatar + s_pic_avatar + s_pic_bgPic + s_sex + s_lastLogoutTime + s_luckyTimes + s_reserve1
                + s_diamond + s_giveDonate + s_chargeFen + s_concernNum + s_fansNum + s_desc + s_certification
                + s_birthday + s_location1 + s_location2 + s_videoNum + s_liveBcTimeLen + s_loginCookie
                + s_userId_roomLastLogout + s_userId_roomTxcaccnameLastLogout + s_banChatUntil + s_createtime + s_qQ
                + s_phone + s_weixin + s_weibo + s_is_remind + s_ThumbImage + s_alterPicNum + s_flag + s_certificationState
                +s_auth_lv+s_isNewUser +s_roomBgPic+" 】";
    }
}
