/*
 * Builds request message 13406 from a start index, a count and a total. encode() writes them in
 * that order before returning the inherited encode() result. There is no toString override, so
 * Object's default form is printed.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=13406)
public class Protocol13406 extends AbstractEncodablePacket {
    private long startIndex;
    private long num;
    private long total;

    @Override
    public ByteBuf encode() {
        writeInt(startIndex);
        writeInt(num);
        writeInt(total);
        return super.encode();
    }

    public void setStartIndex(long startIndex) {
        this.startIndex = startIndex;
    }

    public void setNum(long num) {
        this.num = num;
    }

    public void setTotal(long total) {
        this.total = total;
    }

}
