/*
 * Builds request message 13212, which carries one BigInteger id. encode() writes it through
 * writeBigInteger, then returns the inherited encode() result.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

import java.math.BigInteger;

@ProtocolMeta(type=ProtocolType.REQUSET, id=13212)
public class Protocol13212 extends AbstractEncodablePacket {
    /**
     * A one-byte array holding 0 gives BigInteger zero, so an id that is never set still has a
     * value.
     */
    private BigInteger id = new BigInteger(new byte[] { 0 });

    public void setId(BigInteger id) {
        this.id = id;
    }

    @Override
    public ByteBuf encode() {
        writeBigInteger(id);
        return super.encode();
    }

    public String toString() {
        String strC_13212 = "";
        strC_13212 = strC_13212 + "id:" + id + " | ";
        strC_13212 = "\u3010" + strC_13212 + " \u3011";
        return strC_13212;
    }
}
