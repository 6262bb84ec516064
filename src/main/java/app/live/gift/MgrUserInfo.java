/*
 * Decodes one manager entry, read in the order userId, avatar, nickname, lv, privilege,
 * certificationState, and prints it under the 【S_13107_MgrList label. setUserId can replace the
 * decoded id, but a later readFromBuffer overwrites it again, so the call order decides which id
 * getUserId returns.
 */
package app.live.gift;

import io.netty.buffer.ByteBuf;

public class MgrUserInfo {
    /** 管理员Id */
    private long userId;
    /** 头像 */
    private String avatar;
    /** 昵称 */
    private String nickname;
    /** 等级 */
    private int lv;
    /** 用户特权 */
    private short privilege;
    /** 认证状态 */
    private short certificationState;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void readFromBuffer(ByteBuf buf) {
        ByteBuf buffer = SizedBufferReader.readSizedBuffer(buf);
        this.userId = ByteCodec.readUnsignedInt(buffer);
        this.avatar = ByteCodec.readString(buffer);
        this.nickname = ByteCodec.readString(buffer);
        // lv goes into an int to hold the unsigned short range, e.g. 65535, which a Java short
        // cannot hold.
        this.lv = ByteCodec.readUnsignedShort(buffer);
        this.privilege = ByteCodec.readUnsignedByte(buffer);
        this.certificationState = ByteCodec.readUnsignedByte(buffer);
    }

    @Override
    public String toString() {

        String sId = "userId:" + userId + " | ";
        String sAvatar = "avatar:" + avatar + " | ";
        String sNickName = "nickname:" + nickname + " | ";
        String sLevel = "lv:" + lv + " | ";
        String sPrivilege = "privilege:" + privilege + " | ";
        String sCertificationState = "certificationState:" + certificationState + " | ";

        String allString = "【S_13107_MgrList== { " + sId + sAvatar + sNickName + sLevel + sPrivilege + sCertificationState + " }】";

        return allString;
    }
}
