/*
 * Decodes response 13110, whose whole body is a single short result code exposed through
 * getResult.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.RESPONSE, id=13110)
public class ResultCodeResponse3 extends BasePacket {

    private short result;

    /**
     * The explicit constructor only calls super, so any setup lives in BasePacket.
     */
    public ResultCodeResponse3() {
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
        String s = "res :" + result + " | ";
        return "【" + s + " 】";
    }
}
