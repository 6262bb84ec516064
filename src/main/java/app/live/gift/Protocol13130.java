/*
 * Defines request message 13130 with no fields. encode() returns the inherited encode() result,
 * and toString() always gives an empty bracket pair.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=13130)
public class Protocol13130 extends AbstractEncodablePacket {
    @Override
    public ByteBuf encode() {
        return super.encode();
    }

    public String toString() {
        String strC_13130 = "";
        strC_13130 = "\u3010" + strC_13130 + " \u3011";
        return strC_13130;
    }
}
