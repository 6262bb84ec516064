/*
 * Decodes response 13123, whose body is a single short result code. parseBody always reports
 * success, and getResult returns the code.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.RESPONSE, id=13123)
public class StatusResponse2 extends BasePacket {

    private short result;

    public StatusResponse2() {
        super();
    }

    public short getResult() {
        return result;
    }

    @Override
    public boolean parseBody(ByteBuf buf) {
        result = readShort();
        return true;
    }

    @Override
    public String toString() {
        String s = "res:" + result + " | ";
        return "【" + s + " 】";
    }
}
