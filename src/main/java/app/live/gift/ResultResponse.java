/*
 * Decodes response 10004, whose body is one short result, returned by getResult and rendered as
 * 【res:N |  】.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.RESPONSE, id=10004)
public class ResultResponse extends BasePacket {
    private short result;

    public short getResult() {
        return result;
    }

    @Override
    public boolean parseBody(ByteBuf buffer) {
        result = readShort();
        return true;
    }
    @Override
    public String toString() {
        String s_res = "res:" + result + " | ";
        return "【" + s_res + " 】";
    }
}
