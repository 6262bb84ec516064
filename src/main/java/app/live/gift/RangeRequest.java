/*
 * Request packet with id 13000 that encodes a long userId, a long start and a short len, the same
 * three-field layout FetchHistoryRequest uses under id 12007.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=13000)
public class RangeRequest extends AbstractEncodablePacket {
    private long userId;
    private long start;
    /**
     * Kept as a short, so setLen needs a cast from int, and len values outside -32768 to 32767
     * wrap before they reach the payload.
     */
    private short len ;

    public void setUserId(long userId) {
        this.userId = userId;
    }
    public void setStart(long start) {
        this.start = start;
    }
    public void setLen(short len) {
        this.len = len;
    }
    @Override
    public ByteBuf encode() {
        writeLong(userId);
        writeLong(start);
        writeShort(len);
        return super.encode();
    }
    @Override
    public String toString() {
        String requestString = "";
        requestString += "userId" + ":" + userId + " | ";
        requestString += "start" + ":" + start + " | ";
        requestString += "len" + ":" + len + " | ";
        return "【" + requestString + " 】";
    }
}
