/*
 * Request 12002 carrying one user id, held as a long and written through writeInt before the base
 * encoding.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=12002)
public class UserQueryRequest extends AbstractEncodablePacket {
    private long userId;

    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    public ByteBuf encode() {
        // The id is the whole body; if setUserId was never called, 0 is written.
        this.writeInt(this.userId);
        return super.encode();
    }

    @Override
    public String toString() {
        // For example, userId 55 gives "【userId:55 |  】".
        String userIdInfo = "userId:" + this.userId + " | ";
        String result = "【"
                + userIdInfo
                + " 】";
        return result;
    }
}
