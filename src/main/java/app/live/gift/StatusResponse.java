package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@MessageMeta(id = 10002, type = ProtocolType.RESPONSE)
public class StatusResponse extends BasePacket{
    private short status;

    /**
     * The body is one signed 16-bit status, and parsing always succeeds.
     */
    @Override
    public boolean parseBody(ByteBuf buffer) {
        status = readShort();
        return true;
    }

    public short getStatus() {
        return status;
    }
}
