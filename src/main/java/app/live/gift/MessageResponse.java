/*
 * Decodes response 10030, a short result followed by a message string, and exposes both plus a log
 * form.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.RESPONSE, id=10030)
public class MessageResponse extends BasePacket{
    private short result;
    private String msg;

    @Override
    public boolean parseBody(ByteBuf buffer) {
        // The short must be read first, because the string read starts right where the short ends.
        result =  readShort();
        msg = readString();
        return true;
    }

    @Override
    public String toString() {
        String s_res = "res:" + result + " | ";
        String s_msg = "msg:" + msg + " | ";
        return "【" + s_res + s_msg + " 】";
    }

    public short getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }
}
