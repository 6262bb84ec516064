/*
 * Response 12021 describes one message: a BigInteger id, the sender user id and name, a time and
 * the content. parseBody fills the fields and the getters read them. The id starts at zero, while
 * name and content stay null until parsing.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

import java.math.BigInteger;

/**
 * 消息
 * 
 * 12021
 */
@ProtocolMeta(type=ProtocolType.RESPONSE, id=12021)
public class MessageResponse2 extends BasePacket {

    /**
     * 消息id
     * 
     */
    private BigInteger id = new BigInteger(new byte[]{0});
    /**
     * 消息发送方userId
     * 
     */
    private long fromUserId;
    /**
     * 消息发送方用户名
     * 
     */
    private String name;
    /**
     * 消息时间
     * 
     */
    private long time;
    /**
     * 消息内容
     * 
     */
    private String content;

    /**
     * 消息id
     * 
     */
    public BigInteger getId() {
        return id;
    }

    /**
     * 消息发送方userId
     * 
     */
    public long getFromUserId() {
        return fromUserId;
    }

    /**
     * 消息发送方用户名
     * 
     */
    public String getName() {
        return name;
    }

    /**
     * 消息时间
     * 
     */
    public long getTime() {
        return time;
    }

    /**
     * 消息内容
     * 
     */
    public String getContent() {
        return content;
    }

    /**
     * Reads id, sender id, name, time and content in that exact order. Each string read consumes a
     * variable amount of the buffer, so every later read depends on the earlier ones being in
     * place. Returns true always.
     */
    @Override
    public boolean parseBody(ByteBuf buf) {
        id = this.readBigInteger();
        fromUserId = this.readUnsignedInt();
        name = this.readString();
        time = this.readUnsignedInt();
        content = this.readString();
        return true;
    }
    
    /**
     * For id 9, sender 3, name "a", time 100 and content "hi" the result is "【id:9 | fromUserId:3
     * | name:a | time:100 | content:hi |  】".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("【");
        builder.append("id:" + id + " | ");
        builder.append("fromUserId:" + fromUserId + " | ");
        builder.append("name:" + name + " | ");
        builder.append("time:" + time + " | ");
        builder.append("content:" + content + " | ");
        builder.append(" 】");
        return builder.toString();
    }
}
