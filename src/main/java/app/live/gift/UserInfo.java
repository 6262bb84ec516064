/*
 * Decodes a user record of thirteen fields from a sized buffer, and also lets callers build or
 * edit one through setters for its first eight fields. The reads run in sequence, so their order
 * is the record layout. flag1, extra and flag2 sit between fansNum and privilege and must be read
 * even though nothing in this class exposes them. Getters cover the first eight fields plus
 * certificationState, and a decode call replaces any values set earlier.
 */
package app.live.gift;

import io.netty.buffer.ByteBuf;

public class UserInfo {
    private long userId;
    private String nickName;
    private short sex;
    private String avatar;
    private int level;
    private String desc;
    private short relation;
    private long fansNum;
    private short flag1;
    private long extra;
    private short flag2;

    private short privilege;
    private short certificationState;

    public void decode(ByteBuf body) {
        ByteBuf buf = SizedBufferReader.readSizedBuffer(body);
        this.userId = ByteCodec.readUnsignedInt(buf);
        this.nickName = ByteCodec.readString(buf);
        this.sex = ByteCodec.readUnsignedByte(buf);
        this.avatar = ByteCodec.readString(buf);
        // level is an unsigned short, 0 to 65535, kept in an int so that it stays non-negative.
        this.level = ByteCodec.readUnsignedShort(buf);
        this.desc = ByteCodec.readString(buf);
        this.relation = ByteCodec.readUnsignedByte(buf);
        this.fansNum = ByteCodec.readUnsignedInt(buf);
        // flag1, extra and flag2 follow fansNum in the record. Dropping these reads would shift
        // privilege and certificationState onto the bytes that belong to them.
        this.flag1 = ByteCodec.readUnsignedByte(buf);
        this.extra = ByteCodec.readUnsignedInt(buf);
        this.flag2 = ByteCodec.readUnsignedByte(buf);
        this.privilege = ByteCodec.readUnsignedByte(buf);
        this.certificationState = ByteCodec.readUnsignedByte(buf);

    }

    @Override
    public String toString() {
        // toString prints ten fields and leaves out flag1, extra and flag2. The List1 suffix
        // separates these lines from LiveUserInfo's List2 lines.
        final StringBuilder sb = new StringBuilder("【S_14000_List1==").append(" { ");
        sb.append("userId:").append(userId).append(" | ");
        sb.append("nickName:").append(nickName).append(" | ");
        sb.append("sex:").append(sex).append(" | ");
        sb.append("avatar:").append(avatar).append(" | ");
        sb.append("level:").append(level).append(" | ");
        sb.append("desc:").append(desc).append(" | ");
        sb.append("relation:").append(relation).append(" | ");
        sb.append("fansNum:").append(fansNum).append(" | ");
        sb.append("privilege:").append(privilege).append(" | ");
        sb.append("certificationState:").append(certificationState).append(" | ");
        sb.append(" }");
        sb.append("】");
        return sb.toString();
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public short getSex() {
        return sex;
    }

    public void setSex(short sex) {
        this.sex = sex;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getLevel() {
        return level;
    }

    /**
     * Accepts any int, including values outside the 0 to 65535 range that decode can produce.
     */
    public void setLevel(int level) {
        this.level = level;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public short getRelation() {
        return relation;
    }

    /**
     * Accepts any short, so a value set here can fall outside the 0 to 255 range that decode
     * produces.
     */
    public void setRelation(short relation) {
        this.relation = relation;
    }

    public long getFansNum() {
        return fansNum;
    }

    public void setFansNum(long fansNum) {
        this.fansNum = fansNum;
    }

    public short getCertificationState() {
        return certificationState;
    }
}
