/*
 * Builds request message 13405 from a start index and a count. encode() writes startIndex, then
 * num, before returning the inherited encode() result.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=13405)
public class Protocol13405 extends AbstractEncodablePacket {
    private long startIndex;
    private long num;

    @Override
    public ByteBuf encode() {
        writeInt(startIndex);
        writeInt(num);
        return super.encode();
    }

    public void setStartIndex(long startIndex) {
        this.startIndex = startIndex;
    }

    public void setNum(long num) {
        this.num = num;
    }

    @Override
    public String toString() {
        // startIndex 0 and num 20 give C_13405{startIndex=0, num=20}.
        return "C_13405{" +
            "startIndex=" + startIndex +
            ", num=" + num +
            '}';
    }
}
