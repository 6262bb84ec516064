/*
 * Builds request message 13123 from a short type and a text message, both set through setters.
 * encode() writes type, then msg, then returns the inherited encode() result.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=13123)
public class Protocol13123 extends AbstractEncodablePacket {
    private short type;
    private String msg;

    public void setType(short type) {
        this.type = type;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public ByteBuf encode() {
        // Type goes first and msg second, so swapping these calls changes the payload layout.
        writeByte(type);
        writeString(msg);
        return super.encode();
    }

    public String toString() {
        String strC_13123 = "";
        strC_13123 = strC_13123 + "type:" + type + " | ";
        strC_13123 = strC_13123 + "msg:" + msg + " | ";
        strC_13123 = "\u3010" + strC_13123 + " \u3011";
        return strC_13123;
    }
}
