/*
 * Decodes response 10002, whose body is one short read into status and returned unchanged by
 * getStatus.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.RESPONSE, id=10002)
public class StatusResponse extends BasePacket{
    private short status;

    @Override
    public boolean parseBody(ByteBuf buffer) {
        status = readShort();
        return true;
    }

    public short getStatus() {
        return status;
    }
}
