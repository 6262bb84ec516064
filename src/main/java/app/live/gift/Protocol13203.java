/*
 * Defines request message 13203 with no fields of its own. encode() defers to the inherited
 * encoder, and toString() always returns an empty bracket pair.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=13203)
public class Protocol13203 extends AbstractEncodablePacket {
    @Override
    public ByteBuf encode() {
        return super.encode();
    }

    public String toString() {
        String strC_13203 = "";
        strC_13203 = "\u3010" + strC_13203 + " \u3011";
        return strC_13203;
    }
}
