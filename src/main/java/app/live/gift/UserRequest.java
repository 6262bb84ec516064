/*
 * Request packet with id 13108 that encodes one long userId, matching UserIdRequest2,
 * UserQueryRequest2 and UserStatusRequest in everything but the id.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=13108)
public class UserRequest extends AbstractEncodablePacket {
    /**
     * Sent as 0 if setUserId is never called.
     */
    private long  userId;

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
