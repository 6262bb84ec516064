/*
 * Request packet with id 12022 that encodes one BigInteger, the same shape as BeginIdRequest but
 * under a different id.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

import java.math.BigInteger;

@ProtocolMeta(type=ProtocolType.REQUSET, id=12022)
public class IdRequest extends AbstractEncodablePacket {
    /**
     * Starts at zero, so encoding before setId is called still writes a value.
     */
    private BigInteger id = BigInteger.valueOf(0L);

    public void setId(BigInteger id) {
        this.id = id;
    }

    @Override
    public ByteBuf encode() {
        writeBigInteger(id);
        return super.encode();
    }
    @Override
    public String toString() {
        String requestString = "";
        requestString += "id" + ":" + id + " | ";
        return "【" + requestString + " 】";
    }
}
