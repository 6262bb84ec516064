/*
 * Decodes one entry of avatar, nickname, sex, lv, description, num, isTop and certificationState
 * from the buffer SizedBufferReader returns. Each value is exposed through a getter and through a
 * label:value toString. Unlike most records alongside it, this one reads no user id at all.
 */
package app.live.gift;

import io.netty.buffer.ByteBuf;

public class MicUserInfo  {
    /** 头像 */
    private String avatar;
    /** 昵称 */
    private String nickName;
    /** 性别 */
    private short sex;
    /** 等级 */
    private int lv;
    /** 描述 */
    private String description;
    /** 编号 */
    private int num;
    private short isTop;
    /** 认证状态 */
    private short certificationState;

    public void readFromBuffer(ByteBuf buf) {
        ByteBuf buffer = SizedBufferReader.readSizedBuffer(buf);
        // Strings and numbers interleave here (two strings, sex, lv, description, then num), so
        // the sequence must match the sender exactly or the later values land in the wrong fields.
        this.avatar = ByteCodec.readString(buffer);
        this.nickName = ByteCodec.readString(buffer);
        this.sex = ByteCodec.readUnsignedByte(buffer);
        this.lv = ByteCodec.readUnsignedShort(buffer);
        this.description = ByteCodec.readString(buffer);
        // num and lv both use the unsigned short reader and are held in ints, which covers 0 to
        // 65535.
        this.num = ByteCodec.readUnsignedShort(buffer);
        // isTop is an unsigned byte, like sex and certificationState, and is held in a short so 0
        // to 255 stay positive.
        this.isTop = ByteCodec.readUnsignedByte(buffer);
        this.certificationState = ByteCodec.readUnsignedByte(buffer);
    }

    @Override
    public String toString() {

        String sAvatar = "avatar:" + avatar + " | ";
        String sNickName = "nickName:" + nickName + " | ";
        String sSex = "sex:" + sex + " | ";
        String sLv = "lv:" + lv + " | ";
        String sDescription = "des:" + description + " | ";
        String sNum = "num:" + num + " | ";
        String sIsTop = "isTop:" + isTop + " | ";
        String sCertificationState = "certificationState:" + certificationState + " | ";

        String allString = "【S_13015_List== { " + sAvatar + sNickName + sSex + sLv + sDescription + sNum + sIsTop + sCertificationState + " }】";

        return allString;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getLv() {
        return lv;
    }

    public String getDescription() {
        return description;
    }

    public String getNickName() {
        return nickName;
    }

    public short getSex() {
        return sex;
    }

    public int getNum() {
        return num;
    }

    public short getIsTop() {
        return isTop;
    }

    public short getCertificationState() {
        return certificationState;
    }
}
