/*
 * Defines request message 13124, which has no fields of its own. encode() defers to the inherited
 * encoder, and toString() always yields an empty bracket pair.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=13124)
public class Protocol13124 extends AbstractEncodablePacket {
    @Override
    public ByteBuf encode() {
        return super.encode();
    }

    public String toString() {
        String strC_13124 = "";
        strC_13124 = "\u3010" + strC_13124 + " \u3011";
        return strC_13124;
    }
}
