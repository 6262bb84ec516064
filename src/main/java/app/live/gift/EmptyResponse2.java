/*
 * Response 11040 has no body: parseBody reads nothing from the buffer and simply returns true.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

/**
 * 无内容的响应
 * 
 * 11040
 */
@ProtocolMeta(type=ProtocolType.RESPONSE, id=11040)
public class EmptyResponse2 extends BasePacket {

    @Override
    public boolean parseBody(ByteBuf buf) {
        return true;
    }
}
