/*
 * Decodes gift-sending notification 13012, a flat record with no arrays. It carries the sender's
 * identity strings, gift id, count, combo, value, level, two notice strings, resource id,
 * privilege and certification shorts, two schedule values and the room id. parseBody reads them
 * all in one fixed sequence and always returns true. The getters expose most fields, and toString
 * renders every one, including num and fromUserCertification, which have no getter.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

/**
 * 发送礼物通知
 */
@ProtocolMeta(type=ProtocolType.RESPONSE, id=13012)
public class GiftNotifyResponse
        extends BasePacket {

    /**
     * 送礼物用户 Id
     */
    private long fromUserId;

    /**
     * 用户姓名
     */
    private String fromUserNickName;
    /**
     * 头像
     */
    private String fromUserAvatar;

    /**
     * Filled by the fourth read in parseBody, between the avatar and the gift id. It has no getter
     * and is visible only through toString.
     */
    private String fromUserCertification;

    /**
     * 礼物Id
     */
    private long giftId;

    /**
     * 数量
     */
    private int num;

    /**
     * 近期第几连送
     */
    private int combo;

    /**
     * 该礼物价值
     */
    private long valueCoin;

    /**
     * 等级
     */
    private int lv;

    /**
     * 小礼物通知
     */
    private String littleGift;

    /**
     * 大礼物通知
     */
    private String bigGift;

    /**
     * 礼物资源ID
     */
    private long giftResId;

    /**
     * 特权
     */
    private short privilege;

    /**
     * 认证状态
     */
    private short certificationState;

    /**
     * 总进度条
     */
    private long totalSchedule;

    /**
     * 当前进度
     */
    private long curSchedule;

    /**
     * 房间Id
     */
    private long roomId;

    public long getFromUserId() {
        return fromUserId;
    }

    public String getFromUserNickName() {
        return fromUserNickName;
    }

    public String getFromUserAvatar() {
        return fromUserAvatar;
    }

    public long getGiftId() {
        return giftId;
    }

    public int getCombo() {
        return combo;
    }

    public long getValueCoin() {
        return valueCoin;
    }

    public int getLv() {
        return lv;
    }

    public long getGiftResId() {
        return giftResId;
    }

    public short getPrivilege() {
        return privilege;
    }

    public long getTotalSchedule() {
        return totalSchedule;
    }

    public long getCurSchedule() {
        return curSchedule;
    }

    public long getRoomId() {
        return roomId;
    }

    public short getCertificationState() {
        return certificationState;
    }

    @Override
    public boolean parseBody(ByteBuf buf) {
        // The order below is the wire layout; moving any read would make every later field pick up
        // the wrong data.
        fromUserId = readUnsignedInt();
        fromUserNickName = readString();
        fromUserAvatar = readString();
        fromUserCertification = readString();
        giftId = readUnsignedInt();
        num = readUnsignedShort();
        combo = readUnsignedShort();
        valueCoin = readUnsignedInt();
        lv = readUnsignedShort();
        littleGift = readString();
        bigGift = readString();
        giftResId = readUnsignedInt();
        privilege = readShort();
        certificationState = readShort();
        // totalSchedule and curSchedule arrive as a pair, the total before the current value, and
        // only roomId follows them.
        totalSchedule = readUnsignedInt();
        curSchedule = readUnsignedInt();
        roomId = readUnsignedInt();

        return true;
    }

    @Override
    public String toString() {
        // The text is prefixed with S_13012 to match the protocol id. String fields are wrapped in
        // single quotes, so a null string prints as 'null'.
        return "S_13012{" + "fromUserId=" + fromUserId + ", fromUserNickName='" + fromUserNickName + '\'' + ", fromUserAvatar='" + fromUserAvatar
               + '\'' + ", fromUserCertification='" + fromUserCertification + '\'' + ", giftId=" + giftId + ", num=" + num + ", combo=" + combo
               + ", valueCoin=" + valueCoin + ", lv=" + lv + ", littleGift='" + littleGift + '\'' + ", bigGift='" + bigGift + '\'' + ", giftResId="
               + giftResId + ", privilege=" + privilege + ", certificationState=" + certificationState + ", totalSchedule=" + totalSchedule + ", curSchedule="
               + curSchedule + ", roomId=" + roomId + '}';
    }



}
