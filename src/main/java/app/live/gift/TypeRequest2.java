/*
 * Request packet with id 13013 that encodes a single short type, set through setType.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=13013)
public class TypeRequest2 extends AbstractEncodablePacket {
    /**
     * A short rather than the long type used by ListPageRequest, so only values from -32768 to
     * 32767 fit.
     */
    private short type;

    @Override
    public ByteBuf encode() {
        writeShort(type);
        return super.encode();
    }
    @Override
    public String toString() {
        String requestString = "";
        requestString += "type" + ":" + type + " | ";
        return "【" + requestString + " 】";
    }

    public void setType(short type) {
        this.type = type;
    }
}
