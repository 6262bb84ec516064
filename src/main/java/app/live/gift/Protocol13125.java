/*
 * Defines request message 13125 with no fields. encode() only returns the inherited encode()
 * result, and toString() always gives an empty bracket pair.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=13125)
public class Protocol13125 extends AbstractEncodablePacket {
    @Override
    public ByteBuf encode() {
        return super.encode();
    }

    public String toString() {
        String strC_13125 = "";
        strC_13125 = "\u3010" + strC_13125 + " \u3011";
        return strC_13125;
    }
}
