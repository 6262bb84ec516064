/*
 * Response packet whose body is one short result, with a getter and a bracketed toString.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.RESPONSE, id=0x3585)
public class ResultResponse4 extends BasePacket {

    private short result;

    public short getResult() {
        return result;
    }

    @Override
    public boolean parseBody(ByteBuf buf) {
        // Nothing else is read, and parseBody returns true whatever the value is.
        result = readShort();
        return true;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("【");
        sb.append("res:" + result + " | ");
        sb.append(" 】");
        return sb.toString();
    }

}
