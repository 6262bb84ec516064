/*
 * Defines request message 16101 with no fields of its own. encode() returns the inherited result,
 * and toString() always gives an empty bracket pair.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=16101)
public class Protocol16101 extends AbstractEncodablePacket {
    @Override
    public ByteBuf encode() {
        return super.encode();
    }

    public String toString() {
        String strC_16101 = "";
        strC_16101 = "\u3010" + strC_16101 + " \u3011";
        return strC_16101;
    }
}
