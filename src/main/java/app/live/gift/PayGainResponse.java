/*
 * Decodes response 11020, a short result followed by a pay amount and a gain amount, and renders
 * all three for logs.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.RESPONSE, id=11020)
public class PayGainResponse extends BasePacket{
    private short result;
    private long payNum;
    private long gainNum;

    public short getResult() {
        return result;
    }

    @Override
    public boolean parseBody(ByteBuf buffer) {
        result = readShort();
        // Both amounts come from unsigned-int reads into long fields and must follow the result
        // short in this order.
        payNum = readUnsignedInt();
        gainNum = readUnsignedInt();
        return true;
    }

    @Override
    public String toString() {
        String s_res = "res:" + result + " | ";
        String s_payNum = "payNum:" + payNum + " | ";
        String s_gainNum = "gainNum:" + gainNum + " | ";
        return "【" + s_res + s_payNum + s_gainNum + " 】";
    }
}
