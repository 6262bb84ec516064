/*
 * Request packet with id 12020 whose only payload is one BigInteger, written through
 * writeBigInteger before the superclass encode runs.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

import java.math.BigInteger;

@ProtocolMeta(type=ProtocolType.REQUSET, id=12020)
public class BeginIdRequest extends AbstractEncodablePacket {
    /**
     * Starts at zero, so a request encoded without calling setBeginId still writes a value.
     */
    private BigInteger beginId = BigInteger.valueOf(0L);

    public void setBeginId(BigInteger beginId) {
        this.beginId = beginId;
    }
    @Override
    public ByteBuf encode() {
        // The field is written first and super.encode() is called last, the same order every
        // request here follows.
        writeBigInteger(beginId);
        return super.encode();
    }
    @Override
    public String toString() {
        String requestString = "";
        requestString += "beginId" + ":" + beginId + " | ";
        return "【" + requestString + " 】";
    }
}
