/*
 * Request 11021 that sends a start index and a length: index goes through writeInt, then length
 * through writeByte.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=11021)
public class IndexRangeRequest extends AbstractEncodablePacket {
    private long index;// 数据编号
    private short length;//长度

    public void setIndex(long index) {
        this.index = index;
    }

    public void setLength(short length) {
        this.length = length;
    }

    @Override
    public ByteBuf encode() {
        // index is a long passed to writeInt and length a short passed to writeByte; this order
        // sets the body layout.
        this.writeInt(this.index);
        this.writeByte(this.length);
        return super.encode();
    }

    @Override
    public String toString() {
        // For example, index 40 and length 10 give "【index:40 | len:10 |  】".
        String indexInfo = "index:" + this.index + " | ";
        String lenInfo = "len:" + this.length + " | ";
        String result = "【"
                + indexInfo
                + lenInfo
                + " 】";
        return result;
    }
}
