/*
 * Decodes a user card of ten fields from a sized buffer and exposes eight of them through getters,
 * while privilege and certificationState are reached only through toString. The reads run in
 * sequence, so their order is the record layout. That layout has the same field order as UserInfo
 * up to fansNum, with level read here through readShort rather than readUnsignedShort. After
 * fansNum it goes straight to privilege and certificationState, where UserInfo first reads flag1,
 * extra and flag2.
 */
package app.live.gift;

import io.netty.buffer.ByteBuf;

public class UserCard {
    private long userId;
    private String nickName;
    /**
     * sex is one unsigned byte held in a short, so it ranges from 0 to 255.
     */
    private short sex;
    private String avatar;
    private int level;
    private String desc;
    private short relation;
    private long fansNum;
    private short privilege;
    private short certificationState;

    public void decode(ByteBuf body) {
        ByteBuf buf = SizedBufferReader.readSizedBuffer(body);
        this.userId = ByteCodec.readUnsignedInt(buf);
        this.nickName = ByteCodec.readString(buf);
        this.sex = ByteCodec.readUnsignedByte(buf);
        this.avatar = ByteCodec.readString(buf);
        // The value read through readShort is stored in an int field, and getLevel returns it
        // unchanged.
        this.level = ByteCodec.readShort(buf);
        this.desc = ByteCodec.readString(buf);
        // relation is one unsigned byte, 0 to 255, and getRelation returns it with no mapping.
        this.relation = ByteCodec.readUnsignedByte(buf);
        // fansNum is an unsigned int held in a long, so a count such as 3000000000 stays positive.
        this.fansNum = ByteCodec.readUnsignedInt(buf);
        this.privilege = ByteCodec.readUnsignedByte(buf);
        this.certificationState = ByteCodec.readUnsignedByte(buf);
    }

    @Override
    public String toString() {
        // toString prints all ten fields, including the two that have no getter.
        final StringBuilder sb = new StringBuilder("【S_14001_List==").append(" { ");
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

    public String getNickName() {
        return nickName;
    }

    public short getSex() {
        return sex;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getLevel() {
        return level;
    }

    public String getDesc() {
        return desc;
    }

    public short getRelation() {
        return relation;
    }

    public long getFansNum() {
        return fansNum;
    }
}
