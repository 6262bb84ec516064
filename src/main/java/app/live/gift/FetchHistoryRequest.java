/*
 * Request packet with id 12007 that encodes userId and startIndex as two longs and then len as a
 * short, all taken from setters.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=12007)
public class FetchHistoryRequest extends AbstractEncodablePacket {
    private long userId;
    private long startIndex;
    /**
     * As a short, len holds only -32768 to 32767, so a caller starting from an int must cast it,
     * and out-of-range values wrap: (short) 40000 becomes -25536.
     */
    private short len;

    public void setUserId(long userId) {
        this.userId = userId;
    }
    public void setStartIndex(long startIndex) {
        this.startIndex = startIndex;
    }
    public void setLen(short len) {
        this.len = len;
    }
    @Override
    public ByteBuf encode() {
        writeLong(userId);
        writeLong(startIndex);
        writeShort(len);
        return super.encode();
    }
    @Override
    public String toString() {
        String requestString = "";
        requestString += "userId" + ":" + userId + " | ";
        requestString += "startIndex" + ":" + startIndex + " | ";
        requestString += "len" + ":" + len + " | ";
        return "【" + requestString + " 】";
    }
}
