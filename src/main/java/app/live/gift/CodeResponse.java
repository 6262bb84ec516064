/*
 * Decodes response 10041, whose whole body is one short read into code through the inherited
 * reader.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

/**
 * 状态Code
 */
@ProtocolMeta(type=ProtocolType.RESPONSE, id=10041)
public class CodeResponse extends BasePacket{
    private short code;

    @Override
    public boolean parseBody(ByteBuf buffer) {
        code = readShort();
        return true;
    }

    public short getCode() {
        return code;
    }
}
