/*
 * Decodes response 10012, whose body is a single short read into value and returned unchanged by
 * getValue.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.RESPONSE, id=10012)
public class ValueResponse extends BasePacket{
    private short value;

    @Override
    public boolean parseBody(ByteBuf buffer) {
        value = readShort();
        return true;
    }

    public short getValue() {
        return value;
    }
}
