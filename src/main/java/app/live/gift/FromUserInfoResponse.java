/*
 * Decodes response 12033, which describes another user: id, name, avatar and relation, then a
 * counted array of ChatNotice history entries, then privilege and certificationState. parseBody
 * reads them strictly in that order. The two trailing shorts can only be reached after every
 * ChatNotice has read its own fields from buf. Getters expose every field except privilege, which
 * appears only in toString.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

/**
 * 对方用户信息
 */
@ProtocolMeta(type=ProtocolType.RESPONSE, id=12033)
public class FromUserInfoResponse
        extends BasePacket {

    /**
     * 对方用户ID
     */
    private long fromUserId;

    /**
     * 对方用户名称
     */
    private String fromUserName;

    /**
     * 对方头像
     */
    private String fromUserAvatar;

    /**
     * 和自己的关系
     */
    private short relation;

    public long getFromUserId() {
        return fromUserId;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public String getFromUserAvatar() {
        return fromUserAvatar;
    }

    public short getRelation() {
        return relation;
    }

    public ChatNotice[] getMsgList() {
        return msgList;
    }

    public short getCertificationState() {
        return certificationState;
    }

    /**
     * 历史消息
     */
    private ChatNotice[] msgList;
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
        fromUserId = readUnsignedInt();
        fromUserName = readString();
        fromUserAvatar = readString();
        // relation, privilege and certificationState are read with readShort and kept as signed
        // shorts, so their values can be negative, unlike the unsigned reads around them.
        relation = readShort();

        // This count sizes msgList exactly. A zero count leaves an empty array, so getMsgList()
        // returns non-null once parsing has run.
        int len = readUnsignedShort();
        msgList = new ChatNotice[len];
        for (int i = 0; i < len; i++) {
            ChatNotice item = new ChatNotice();
            item.readFromBuffer(buf);
            msgList[i] = item;
        }
        privilege = readShort();
        certificationState = readShort();
        return true;
    }

    @Override
    public String toString() {

        StringBuilder builder = new StringBuilder();
        builder.append("【");

        builder.append("fromUserId").append(":").append(this.fromUserId).append(" | ");
        builder.append("fromUserName").append(":").append(this.fromUserName).append(" | ");
        builder.append("fromUserAvatar").append(":").append(this.fromUserAvatar).append(" | ");
        builder.append("relation").append(":").append(this.relation).append(" | ");

        // msgList is null only before parseBody, and in that case the history label is left out
        // entirely.
        if (this.msgList != null) {
            builder.append("msgList").append(": ");

            for (ChatNotice item : this.msgList) {
                builder.append(item).append(" | ");
            }
        }

        builder.append(" 】");

        builder.append("privilege").append(":").append(this.privilege).append(" | ");
        builder.append("certificationState").append(":").append(this.certificationState).append(" | ");

        return builder.toString();

    }
}
