/*
 * Defines request message 13140 with no fields. encode() simply returns the inherited encode()
 * result.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=13140)
public class Protocol13140 extends AbstractEncodablePacket {
    @Override
    public ByteBuf encode() {
        return super.encode();
    }
}
