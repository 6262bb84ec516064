/*
 * Request 10021 carrying one user id, held as a long and written through writeInt before the base
 * encoding.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=10021)
public class UserIdRequest extends AbstractEncodablePacket {
    private long userId;

    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    public ByteBuf encode() {
        // The user id is the whole body; an unset id is written as 0.
        this.writeInt(this.userId);
        return super.encode();
    }

    @Override
    public String toString() {
        // For example, userId 1001 gives "【userId:1001 |  】".
        String userIdInfo = "userId:" + this.userId + " | ";
        String result = "【"
                + userIdInfo
                + " 】";
        return result;
    }
}
