/*
 * Request packet tagged REQUSET with id 11013 that carries no fields of its own, so all of its
 * encoding comes from the superclass.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=11013)
public class BareRequest11013 extends AbstractEncodablePacket {
    @Override
    public ByteBuf encode() {
        return super.encode();
    }
}
