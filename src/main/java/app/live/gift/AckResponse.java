/*
 * Decodes response 10003, whose body is a single short read through the inherited reader into
 * result and exposed by getResult.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.RESPONSE, id=10003)
public class AckResponse extends BasePacket{
    private short result;

    @Override
    public boolean parseBody(ByteBuf buffer) {
        result = readShort();
        return true;
    }

    public short getResult() {
        return result;
    }
}
