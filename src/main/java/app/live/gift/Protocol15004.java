/*
 * Defines request message 15004, which carries no payload fields. encode() defers to the inherited
 * encoder, and toString() always yields an empty bracket pair.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=15004)
public class Protocol15004 extends AbstractEncodablePacket {
    @Override
    public ByteBuf encode() {
        return super.encode();
    }

    public String toString() {
        String strC_15004 = "";
        strC_15004 = "\u3010" + strC_15004 + " \u3011";
        return strC_15004;
    }
}
