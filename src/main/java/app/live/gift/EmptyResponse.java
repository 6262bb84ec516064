package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@MessageMeta(id = 10006, type = ProtocolType.RESPONSE)
public class EmptyResponse extends BasePacket{

    /**
     * This message has no body, so nothing is read and parsing always succeeds.
     */
    @Override
    public boolean parseBody(ByteBuf buffer) {
        return true;
    }
}
