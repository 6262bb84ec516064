/*
 * Defines request message 13200, which has no fields of its own. encode() defers to the inherited
 * encoder, and toString() always yields an empty bracket pair.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=13200)
public class Protocol13200 extends AbstractEncodablePacket {
    @Override
    public ByteBuf encode() {
        return super.encode();
    }

    public String toString() {
        String strC_13200 = "";
        strC_13200 = "\u3010" + strC_13200 + " \u3011";
        return strC_13200;
    }
}
