/*
 * Request 11022 with a start index and a length: index is written through writeInt, then length
 * through writeByte.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=11022)
public class ItemRangeRequest extends AbstractEncodablePacket {
    private long index;
    private short length;

    public void setIndex(long index) {
        this.index = index;
    }

    public void setLength(short length) {
        this.length = length;
    }

    @Override
    public ByteBuf encode() {
        // index is held as a long and length as a short; index must come first because the writes
        // set the body layout.
        this.writeInt(this.index);
        this.writeByte(this.length);
        return super.encode();
    }

    @Override
    public String toString() {
        // For example, index 0 and length 20 give "【index:0 | len:20 |  】".
        String indexInfo = "index:" + this.index + " | ";
        String lenInfo = "len:" + this.length + " | ";
        String result = "【"
                + indexInfo
                + lenInfo
                + " 】";
        return result;
    }
}
