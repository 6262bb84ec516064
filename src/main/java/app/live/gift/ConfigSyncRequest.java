/*
 * Packet registered as id 11101 whose only override, parseBody, hands the buffer to the base class
 * and returns its result.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=11101)
public class ConfigSyncRequest extends AbstractEncodablePacket {
    @Override
    public boolean parseBody(ByteBuf in) {
        return super.parseBody(in);
    }
}
