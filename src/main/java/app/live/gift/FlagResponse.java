/*
 * Decodes response 10007, whose body is one short read into flag and returned unchanged by
 * getFlag.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.RESPONSE, id=10007)
public class FlagResponse extends BasePacket{
    private short flag;

    @Override
    public boolean parseBody(ByteBuf buffer) {
        flag = readShort();
        return true;
    }

    public short getFlag() {
        return flag;
    }
}
