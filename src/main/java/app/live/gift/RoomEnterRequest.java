/*
 * Request 10530 with no body fields; encode returns the base class's encoding unchanged.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=10530)
public class RoomEnterRequest extends AbstractEncodablePacket {

    @Override
    public ByteBuf encode() {
        return super.encode();
    }
}
