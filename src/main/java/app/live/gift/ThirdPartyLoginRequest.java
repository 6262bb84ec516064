/*
 * Builds the third-party login request (id 10000): twelve fields are filled through setters,
 * written by encode in one fixed sequence, and listed by toString for logging. Two sets of setters
 * exist. The first matches the field names; the second, from setLoginType onward, stores into
 * eight of the same fields under other names, so both routes produce the same wire layout.
 * nickName, sex, location1 and location2 have no second-name setter. Since the two sets share
 * storage, whichever setter runs last decides what is sent for a field.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=10000)
public class ThirdPartyLoginRequest extends AbstractEncodablePacket {
    private int platform;//平台ID
    private String platformAccount;//平台账号
    private String nickName;//昵称
    private String picAvatar;//头像
    private short sex;//性别
    private String verifiedInfo;//账号验证信息
    private String token;//TOKEN
    private short osType;//操作系统
    private String birthday;//生日
    private String location1;//位置信息
    private String location2;
    private String userInfo;  //第三方账号信息

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setLocation1(String location1) {
        this.location1 = location1;
    }

    public void setLocation2(String location2) {
        this.location2 = location2;
    }

    public void setOsType(short osType) {
        this.osType = osType;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    /**
     * This returns whatever setPlatformAccount or setOpenId stored last, since both write this
     * field.
     */
    public String getPlatformAccount() {
        return this.platformAccount;
    }

    public void setPlatformAccount(String platformAccount) {
        this.platformAccount = platformAccount;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPicAvatar(String picAvatar) {
        this.picAvatar = picAvatar;
    }

    public void setSex(short sex) {
        this.sex = sex;
    }

    public void setVerifiedInfo(String verifiedInfo) {
        this.verifiedInfo = verifiedInfo;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }

    // LoginNewActivity fills the same twelve fields, in the same order, under these names.

    public void setLoginType(int loginType) {
        // Each setter below overwrites a field that a setter above also sets. For example,
        // setPlatform(1) then setLoginType(3) sends 3. The pairs are platform, platformAccount,
        // picAvatar, verifiedInfo, token, osType, birthday and userInfo.
        this.platform = loginType;
    }

    public void setOpenId(String openId) {
        this.platformAccount = openId;
    }

    public void setFaceUrl(String faceUrl) {
        this.picAvatar = faceUrl;
    }

    public void setUnionId(String unionId) {
        this.verifiedInfo = unionId;
    }

    public void setExtraInfo(String extraInfo) {
        this.token = extraInfo;
    }

    public void setFlag(short flag) {
        this.osType = flag;
    }

    public void setTxcloudUserName(String txcloudUserName) {
        this.birthday = txcloudUserName;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.userInfo = deviceInfo;
    }

    @Override
    public ByteBuf encode() {
        // The write sequence is the body layout the peer parses: platform via writeShort, then
        // strings and two byte-written shorts. Moving any line shifts every field after it.
        writeShort(this.platform);
        writeString(this.platformAccount);
        writeString(this.nickName);
        writeString(this.picAvatar);
        // sex and osType are the only shorts here; both are written through writeByte, at the
        // fifth and eighth positions.
        writeByte(this.sex);
        writeString(this.verifiedInfo);
        writeString(this.token);
        writeByte(this.osType);
        writeString(this.birthday);
        writeString(this.location1);
        writeString(this.location2);
        writeString(this.userInfo);
        return super.encode();
    }

    @Override
    public String toString() {
        // The parts follow encode's order, so the log line matches the body field by field; unset
        // strings print as "null".
        String platformInfo = "platform:" + this.platform + " | ";
        String platformAccountInfo = "platformAccount:" + this.platformAccount + " | ";
        String nickNameInfo = "nickName:" + this.nickName + " | ";
        String picAvatarInfo = "pic_avatar:" + this.picAvatar + " | ";
        String sexInfo = "sex:" + this.sex + " | ";
        String verifiedInfo = "verifiedInfo:" + this.verifiedInfo + " | ";
        String tokenInfo = "token:" + this.token + " | ";
        String osTypeInfo = "osTtpe:" + this.osType + " | ";
        String birthdayInfo = "birthday:" + this.birthday + " | ";
        String locationOneInfo = "location_1:" + this.location1 + " | ";
        String locationTwoInfo = "location_2:" + this.location2 + " | ";
        String userInfo = "userInfo:" + this.userInfo + " | ";
        String result = "【"
                + platformInfo
                + platformAccountInfo
                + nickNameInfo
                + picAvatarInfo
                + sexInfo
                + verifiedInfo
                + tokenInfo
                + osTypeInfo
                + birthdayInfo
                + locationOneInfo
                + locationTwoInfo
                + userInfo
                + " 】";
        return result;
    }

}
