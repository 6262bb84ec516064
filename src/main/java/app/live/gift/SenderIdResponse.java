/*
 * Response 12006 carries one sender user id, read by parseBody and shown only by toString. There
 * is no getter.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

/**
 * 发送方用户ID
 * 
 * 12006
 */
@ProtocolMeta(type=ProtocolType.RESPONSE, id=12006)
public class SenderIdResponse extends BasePacket {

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
     * For sender 8 the output is "【fromUserId:8 |  】".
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
