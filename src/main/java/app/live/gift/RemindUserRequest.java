/*
 * Request packet with id 12009 that encodes two longs, userId and tarUserId, followed by a short
 * remind, each taken from its setter.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=12009)
public class RemindUserRequest extends AbstractEncodablePacket {
    private long userId;
    private long tarUserId;
    private short remind;

    public void setUserId(long userId) {
        this.userId = userId;
    }
    public void setTarUserId(long tarUserId) {
        this.tarUserId = tarUserId;
    }
    public void setRemind(short remind) {
        this.remind = remind;
    }
    @Override
    public ByteBuf encode() {
        writeLong(userId);
        writeLong(tarUserId);
        // remind is written last, as a short; compared with RemindSetRequest, this payload adds
        // tarUserId between userId and remind, so the two requests cannot be swapped for each
        // other.
        writeShort(remind);
        return super.encode();
    }
    @Override
    public String toString() {
        String requestString = "";
        requestString += "userId" + ":" + userId + " | ";
        requestString += "tarUserId" + ":" + tarUserId + " | ";
        requestString += "remind" + ":" + remind + " | ";
        return "【" + requestString + " 】";
    }
}
