/*
 * Defines request message 13202, which carries no payload fields. encode() returns the inherited
 * result, and toString() always gives an empty bracket pair.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=13202)
public class Protocol13202 extends AbstractEncodablePacket {
    @Override
    public ByteBuf encode() {
        return super.encode();
    }

    public String toString() {
        String strC_13202 = "";
        strC_13202 = "\u3010" + strC_13202 + " \u3011";
        return strC_13202;
    }
}
