package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

/**
 * Command 12042 has no fields, so toString shows only the empty brackets.
 */
@PacketInfo(command = 12042, type = ProtocolType.REQUSET)
public class BareRequest12042 extends AbstractEncodablePacket {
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
