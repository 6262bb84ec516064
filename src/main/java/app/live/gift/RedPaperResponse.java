/*
 * Decodes red-packet reply 13014: a packet id, the sender's avatar and nickname, user id, level,
 * gift id and two status shorts. All of them are read in one fixed order, with no lists. Every
 * field has a getter, and toString lists them all in the order they are read.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

/**
 * 获得红包回复
 */
@ProtocolMeta(type=ProtocolType.RESPONSE, id=13014)
public class RedPaperResponse
        extends BasePacket {

    /**
     * 红包ID
     */
    private int redPaperId;

    /**
     * 头像
     */
    private String avatar;
    /**
     * 姓名
     */
    private String nickName;

    /**
     * 用户Id
     */
    private long userId;

    /**
     * 等级
     */
    private int lv;

    /**
     * 礼物id
     */
    private long giftId;

    /**
     * 特权
     */
    private short privilege;

    /**
     * 认证状态
     */
    private short certificationState;

    @Override
    public boolean parseBody(ByteBuf buf) {
        // The id comes from readUnsignedShort and is held in an int, while the values from
        // readUnsignedInt below are held in longs.
        redPaperId = readUnsignedShort();
        // Avatar is read before nickname here, the reverse of the nickname-then-avatar order in
        // response 13012, so the two must not be swapped when copying layouts.
        avatar = readString();
        nickName = readString();
        userId = readUnsignedInt();
        lv = readUnsignedShort();
        giftId = readUnsignedInt();
        privilege = readShort();
        certificationState = readShort();
        return true;
    }

    @Override
    public String toString() {

        StringBuilder builder = new StringBuilder();

        builder.append("【");

        // Printed under the label red_Paper_Id, not the field name.
        builder.append("red_Paper_Id").append(":").append(redPaperId).append(" | ");
        builder.append("avatar").append(":").append(avatar).append(" | ");
        builder.append("nickName").append(":").append(nickName).append(" | ");
        builder.append("userId").append(":").append(userId).append(" | ");
        builder.append("lv").append(":").append(lv).append(" | ");
        builder.append("giftId").append(":").append(giftId).append(" | ");
        builder.append("privilege").append(":").append(privilege).append(" | ");
        builder.append("certificationState").append(":").append(certificationState).append(" | ");

        builder.append(" 】");

        return builder.toString();

    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public int getRedPaperId() {
        return redPaperId;
    }

    public long getUserId() {
        return userId;
    }

    public int getLv() {
        return lv;
    }

    public long getGiftId() {
        return giftId;
    }

    public short getPrivilege() {
        return privilege;
    }

    public short getCertificationState() {
        return certificationState;
    }
}
