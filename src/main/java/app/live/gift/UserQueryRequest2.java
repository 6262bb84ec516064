/*
 * Request packet with id 13109 that encodes a single long userId, the same layout UserIdRequest2,
 * UserRequest and UserStatusRequest use under other ids.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=13109)
public class UserQueryRequest2 extends AbstractEncodablePacket {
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
