/*
 * Handles response 10006, which carries no body. parseBody consumes nothing and always reports
 * success.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.RESPONSE, id=10006)
public class EmptyResponse extends BasePacket{

    @Override
    public boolean parseBody(ByteBuf buffer) {
        return true;
    }
}
