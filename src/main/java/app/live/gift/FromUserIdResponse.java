/*
 * Response 12003 carries a single sender user id, read by parseBody and shown through toString.
 * There is no getter.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

/**
 * 发送方用户ID
 * 
 * 12003
 */
@ProtocolMeta(type=ProtocolType.RESPONSE, id=12003)
public class FromUserIdResponse extends BasePacket {

    /**
     * fromUserId
     * 
     */
    private long fromUserId;

    @Override
    public boolean parseBody(ByteBuf buf) {
        fromUserId = this.readUnsignedInt();
        return true;
    }
    
    /**
     * For a sender id of 42 this yields "【fromUserId:42 |  】".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("【");
        builder.append("fromUserId:" + fromUserId + " | ");
        builder.append(" 】");
        return builder.toString();
    }
}
