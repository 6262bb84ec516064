/*
 * Decodes exactly the same eight-field layout as RoomMember, with identical readers in identical
 * order, and adds getters for num, userId, nickName, sex and lv. Its toString uses the
 * 【S_13001_List label instead.
 */
package app.live.gift;

import io.netty.buffer.ByteBuf;

public class RoomMemberBrief {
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

    public long getNum() {
        return num;
    }

    public long getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public short getSex() {
        return sex;
    }

    public int getLv() {
        return lv;
    }

    public short getCertificationState() {
        return certificationState;
    }

    public void readFromBuffer(ByteBuf buf) {
        ByteBuf buffer = SizedBufferReader.readSizedBuffer(buf);
        // Each ByteCodec call takes only the buffer, so the reads advance through it and this
        // order fixes which bytes each field gets.
        this.num = ByteCodec.readUnsignedInt(buffer);
        this.userId = ByteCodec.readUnsignedInt(buffer);
        this.nickName = ByteCodec.readString(buffer);
        this.avatar = ByteCodec.readString(buffer);
        this.sex = ByteCodec.readUnsignedByte(buffer);
        // lv sits between the sex and privilege bytes and is held as an int to cover the unsigned
        // short range 0..65535.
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
        String sPrivilege = "privilege:" + privilege + " | ";
        String sCertificationState = "certificationState:" + certificationState + " | ";

        String allString = "【S_13001_List== { " + sNum + sUserId + sNickName + sAvatar + sSex + sPrivilege + sCertificationState + " }】";

        return allString;
    }
}
