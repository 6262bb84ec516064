/*
 * Defines request message 13211 with no fields. encode() returns the inherited encode() result,
 * and toString() always yields an empty bracket pair.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=13211)
public class Protocol13211 extends AbstractEncodablePacket {
    @Override
    public ByteBuf encode() {
        return super.encode();
    }

    public String toString() {
        String strC_13211 = "";
        strC_13211 = "\u3010" + strC_13211 + " \u3011";
        return strC_13211;
    }
}
