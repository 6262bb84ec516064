/*
 * Decodes send-message reply 12031: result code, the client's request number, send time, content
 * and relation, read in that order. Getters cover every field except idFromClient, which can be
 * seen only through toString.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

/**
 * 发送信息回复
 */
@ProtocolMeta(type=ProtocolType.RESPONSE, id=12031)
public class SendMessageResponse2
        extends BasePacket {

    /**
     * 反馈类型
     */
    private short resultCode;

    public short getResultCode() {
        return resultCode;
    }

    /**
     * 客户端请求编号
     */
    private int idFromClient;

    /**
     * 发送时间
     */
    private long time;

    /**
     * 内容
     */
    private String content;

    /**
     * 关系
     */
    private short relation;

    public long getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public short getRelation() {
        return relation;
    }

    @Override
    public boolean parseBody(ByteBuf buf) {
        resultCode = readShort();
        // idFromClient is read with readUnsignedShort into an int and sits between the signed
        // result code and the time value.
        idFromClient = readUnsignedShort();
        time = readUnsignedInt();
        content = readString();
        relation = readShort();
        return true;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("【");

        // resultCode is printed under the label res, so code 0 with request 5 starts the text as
        // "【res:0 | idFromClient:5 | ".
        builder.append("res").append(":").append(this.resultCode).append(" | ");
        builder.append("idFromClient").append(":").append(this.idFromClient).append(" | ");
        builder.append("time").append(":").append(this.time).append(" | ");
        builder.append("content").append(":").append(this.content).append(" | ");
        builder.append("relation").append(":").append(this.relation).append(" | ");

        builder.append(" 】");

        return builder.toString();
    }

}
