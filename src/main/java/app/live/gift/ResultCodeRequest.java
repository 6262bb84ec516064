/*
 * Request 10011 carrying one result code, held as a short and written through writeByte before the
 * base encoding.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=10011)
public class ResultCodeRequest extends AbstractEncodablePacket {
    private short code;

    public void setCode(short code) {
        this.code = code;
    }

    @Override
    public ByteBuf encode() {
        this.writeByte(this.code);
        return super.encode();
    }

    @Override
    public String toString() {
        // For example, code 0 gives "【code:0 |  】"; an unset code also prints 0.
        String codeInfo = "code:" + this.code + " | ";
        String result = "【"
                + codeInfo
                + " 】";
        return result;
    }
}
