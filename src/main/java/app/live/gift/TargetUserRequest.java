/*
 * Request packet with id 13111 that encodes one long, tarId.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=13111)
public class TargetUserRequest extends AbstractEncodablePacket {
    /**
     * Zero-initialised; the field of the same name in TargetIdRequest is a String, so these two
     * requests cannot be swapped for each other.
     */
    private long  tarId;

    public void setTarId(long tarId) {
        this.tarId = tarId;
    }

    @Override
    public ByteBuf encode() {
        writeLong(tarId);
        return super.encode();
    }
    @Override
    public String toString() {
        String requestString = "";
        requestString += "tarId" + ":" + tarId + " | ";
        return "【" + requestString + " 】";
    }
}
