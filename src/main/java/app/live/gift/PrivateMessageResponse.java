/*
 * Decodes private-chat message 12023: a BigInteger message id, then the other user's id, name,
 * content and time, read in that order. The class has no getters, so its data can only be seen
 * through toString.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

import java.math.BigInteger;

/**
 * 私聊信息协议
 */
@ProtocolMeta(type=ProtocolType.RESPONSE, id=12023)
public class PrivateMessageResponse
        extends BasePacket {

    /**
     * 消息ID
     */
    private BigInteger messageId = new BigInteger(new byte[] { 0 });

    /**
     * 对方用户ID
     */
    private long toUserId;

    /**
     * 对方用户名称
     */
    private String toUserName;

    /**
     * 消息内容
     */
    private String content;

    /**
     * 发送时间
     */
    private long time;

    @Override
    public boolean parseBody(ByteBuf buf) {
        // messageId starts as a non-null BigInteger zero, so toString before parseBody prints 0
        // instead of null. This read replaces that value.
        messageId = readBigInteger();
        toUserId = readUnsignedInt();
        toUserName = readString();
        content = readString();
        time = readUnsignedInt();
        return true;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("【");

        // The id is printed under the label "id", not "messageId".
        builder.append("id").append(":").append(this.messageId).append(" | ");
        builder.append("toUserId").append(":").append(this.toUserId).append(" | ");
        builder.append("toUserName").append(":").append(this.toUserName).append(" | ");
        builder.append("content").append(":").append(this.content).append(" | ");
        builder.append("time").append(":").append(this.time).append(" | ");

        builder.append(" 】");

        return builder.toString();
    }

}
