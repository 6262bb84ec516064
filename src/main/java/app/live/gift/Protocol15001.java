/*
 * Defines request message 15001 with no fields. encode() returns the inherited encode() result,
 * and toString() always gives an empty bracket pair.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=15001)
public class Protocol15001 extends AbstractEncodablePacket {
    @Override
    public ByteBuf encode() {
        return super.encode();
    }

    public String toString() {
        String strC_15001 = "";
        strC_15001 = "\u3010" + strC_15001 + " \u3011";
        return strC_15001;
    }
}
