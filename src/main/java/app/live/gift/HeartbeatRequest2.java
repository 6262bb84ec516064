/*
 * Request 10006 with no body fields; encode returns the base class's encoding unchanged.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=10006)
public class HeartbeatRequest2 extends AbstractEncodablePacket {

    @Override
    public ByteBuf encode() {
        return super.encode();
    }
}
