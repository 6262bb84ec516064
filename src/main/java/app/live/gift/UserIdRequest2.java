/*
 * Request packet with id 12011 that encodes one long userId; UserQueryRequest2, UserRequest and
 * UserStatusRequest share this exact layout under other ids.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=12011)
public class UserIdRequest2 extends AbstractEncodablePacket {
    /**
     * Sent as 0 if setUserId is never called.
     */
    private long userId;

    public void setUserId(long userId) {
        this.userId = userId;
    }
    @Override
    public ByteBuf encode() {
        writeLong(userId);
        return super.encode();
    }
    @Override
    public String toString() {
        String requestString = "";
        requestString += "userId" + ":" + userId + " | ";
        return "【" + requestString + " 】";
    }
}
