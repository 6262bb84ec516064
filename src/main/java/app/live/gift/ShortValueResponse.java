/*
 * Decodes response 10531, whose body is a single short read into value through the inherited
 * reader.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.RESPONSE, id=10531)
public class ShortValueResponse extends BasePacket{
    private short value;

    @Override
    public boolean parseBody(ByteBuf buffer) {
        value = readShort();
        return true;
    }
}
