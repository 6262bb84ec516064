/*
 * Decodes a room member as num, userId, nickName, avatar, sex, lv, privilege and
 * certificationState, in that order, and prints all eight under the 【S_13000_List label. Only
 * avatar and certificationState have getters; the other values appear only in toString.
 */
package app.live.gift;

import io.netty.buffer.ByteBuf;

public class RoomMember {
    /** 编号 */
    private long num;
    /** 用户ID */
    private long userId;
    /** 昵称 */
    private String nickName;
    /** 头像 */
    private String avatar;
    /** 性别 */
    private short sex;
    /** 等级 */
    private int lv;
    /** 用户特权 */
    private short privilege;
    /** 认证状态 */
    private short certificationState;

    public String getAvatar() {
        return avatar;
    }

    public short getCertificationState() {
        return certificationState;
    }

    public void readFromBuffer(ByteBuf buf) {
        ByteBuf buffer = SizedBufferReader.readSizedBuffer(buf);
        // num and userId are consecutive unsigned ints, so swapping these lines would raise no
        // error but would exchange the two values.
        this.num = ByteCodec.readUnsignedInt(buffer);
        this.userId = ByteCodec.readUnsignedInt(buffer);
        this.nickName = ByteCodec.readString(buffer);
        this.avatar = ByteCodec.readString(buffer);
        this.sex = ByteCodec.readUnsignedByte(buffer);
        this.lv = ByteCodec.readUnsignedShort(buffer);
        this.privilege = ByteCodec.readUnsignedByte(buffer);
        this.certificationState = ByteCodec.readUnsignedByte(buffer);
    }

    @Override
    public String toString() {

        String sNum = "num:" + num + " | ";
        String sUserId = "userId:" + userId + " | ";
        String sNickName = "nickName:" + nickName + " | ";
        String sAvatar = "avatar:" + avatar + " | ";
        String sSex = "sex:" + sex + " | ";
        String sLv = "lv:" + lv + " | ";
        String sPrivilege = "privilege:" + privilege + " | ";
        String sCertificationState = "certificationState:" + certificationState + " | ";

        String allString = "【S_13000_List== { " + sNum + sUserId + sNickName + sAvatar + sSex + sLv + sPrivilege + sCertificationState + " }】";

        return allString;
    }
}
