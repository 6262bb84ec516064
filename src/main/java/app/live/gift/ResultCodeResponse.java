/*
 * Decodes response 10001, whose whole body is a single short read into code and returned unchanged
 * by getCode.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

/**
 * 返回结果code
 * */
@ProtocolMeta(type=ProtocolType.RESPONSE, id=10001)
public class ResultCodeResponse extends BasePacket {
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
