/*
 * Defines request message 13126, which carries no payload fields. encode() hands straight to the
 * inherited encoder, and toString() always returns an empty bracket pair.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=13126)
public class Protocol13126 extends AbstractEncodablePacket {
    @Override
    public ByteBuf encode() {
        return super.encode();
    }

    public String toString() {
        String strC_13126 = "";
        strC_13126 = "\u3010" + strC_13126 + " \u3011";
        return strC_13126;
    }
}
