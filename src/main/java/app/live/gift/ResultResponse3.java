/*
 * Decodes response 13112, whose body is a single short result code. The value is shown by
 * toString.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.RESPONSE, id=13112)
public class ResultResponse3 extends BasePacket {

    private short result;

    /**
     * The body is exactly one short, so parseBody reads nothing more.
     */
    public ResultResponse3() {
        super();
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
