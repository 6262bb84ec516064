/*
 * Request packet with id 13015 that encodes one int, redPaperId.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=13015)
public class RedPaperRequest2 extends AbstractEncodablePacket {
    private int redPaperId;

    @Override
    public ByteBuf encode() {
        writeInt(redPaperId);
        return super.encode();
    }

    @Override
    public String toString() {
        String requestString = "";
        // The printed label is red_Paper_Id rather than the field name, so anyone searching log
        // output must use that spelling.
        requestString += "red_Paper_Id" + ":" + redPaperId + " | ";
        return "【" + requestString + " 】";
    }

    public void setRedPaperId(int redPaperId) {
        this.redPaperId = redPaperId;
    }
}
