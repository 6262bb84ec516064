package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

/**
 * Command 12010 carries no fields. Only what the base encode writes is sent.
 */
@PacketInfo(command = 12010, type = ProtocolType.REQUSET)
public class BareRequest12010 extends AbstractEncodablePacket {
    @Override
    public ByteBuf encode() {
        return super.encode();
    }
    @Override
    public String toString() {
        String requestString = "";
        return "【" + requestString + " 】";
    }
}
