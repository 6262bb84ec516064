/*
 * Request packet with id 13104 that encodes tarId as a String, whereas TargetUserRequest sends a
 * field of the same name as a long.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=13104)
public class TargetIdRequest extends AbstractEncodablePacket {
    /**
     * Remains null until setTarId is called.
     */
    private String  tarId;

    public void setTarId(String tarId) {
        this.tarId = tarId;
    }
    @Override
    public ByteBuf encode() {
        writeString(tarId);
        return super.encode();
    }
    @Override
    public String toString() {
        String requestString = "";
        requestString += "tarId" + ":" + tarId + " | ";
        return "【" + requestString + " 】";
    }
}
