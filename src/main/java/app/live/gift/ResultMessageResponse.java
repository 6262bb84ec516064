/*
 * Decodes response 10532, a short result followed by a message string. The short is read first,
 * and the string follows it directly.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.RESPONSE, id=10532)
public class ResultMessageResponse extends BasePacket {

    private short result;
    private String msg;

    public short getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public boolean parseBody(ByteBuf buffer) {
        result = readShort();
        msg = readString();
        return true;
    }
}
