/*
 * Request packet tagged REQUSET with id 12021 that has no fields, so encoding is left entirely to
 * the superclass.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=12021)
public class BareRequest12021 extends AbstractEncodablePacket {
    @Override
    public ByteBuf encode() {
        return super.encode();
    }
}
