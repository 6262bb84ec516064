/*
 * Request packet with id 12008 that encodes a long userId and then a short remind value.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=12008)
public class RemindSetRequest extends AbstractEncodablePacket {
    private long userId;
    private short remind;

    public void setUserId(long userId) {
        this.userId = userId;
    }
    public void setRemind(short remind) {
        this.remind = remind;
    }
    @Override
    public ByteBuf encode() {
        // userId is written before remind; RemindUserRequest follows the same pattern but inserts
        // a second long between the two.
        writeLong(userId);
        writeShort(remind);
        return super.encode();
    }
    @Override
    public String toString() {
        String requestString = "";
        requestString += "userId" + ":" + userId + " | ";
        requestString += "remind" + ":" + remind + " | ";
        return "【" + requestString + " 】";
    }
}
