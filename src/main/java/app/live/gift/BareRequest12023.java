/*
 * Request packet tagged REQUSET with id 12023 that has no fields of its own, so encode simply
 * delegates upward.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=12023)
public class BareRequest12023 extends AbstractEncodablePacket {
    @Override
    public ByteBuf encode() {
        return super.encode();
    }
}
