/*
 * Request packet with id 13001 that encodes a long start and a short len, which is RangeRequest's
 * layout without the leading userId.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=13001)
public class SliceRequest extends AbstractEncodablePacket {
    private long start;
    /**
     * len is a short, so a value of 40000 cast to short becomes -25536 in the payload.
     */
    private short len ;

    public void setStart(long start) {
        this.start = start;
    }
    public void setLen(short len) {
        this.len = len;
    }
    @Override
    public ByteBuf encode() {
        writeLong(start);
        writeShort(len);
        return super.encode();
    }
    @Override
    public String toString() {
        String requestString = "";
        requestString += "start" + ":" + start + " | ";
        requestString += "len" + ":" + len + " | ";
        return "【" + requestString + " 】";
    }
}
