/*
 * Request packet with id 13107 that encodes one short, whose, set through setWhose.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=13107)
public class WhoseRequest extends AbstractEncodablePacket {
    /**
     * Zero unless setWhose is called; as a short it cannot hold values past 32767 without
     * wrapping.
     */
    private short whose;

    @Override
    public ByteBuf encode() {
        writeShort(whose);
        return super.encode();
    }

    public void setWhose(short whose) {
        this.whose = whose;
    }

    @Override
    public String toString() {
        String requestString = "";
        requestString += "whose" + ":" + whose + " | ";
        return "【" + requestString + " 】";
    }


}
