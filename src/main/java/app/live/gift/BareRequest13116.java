package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

/**
 * Command 13116 has no fields, so toString shows only the empty brackets.
 */
@PacketInfo(command = 13116, type = ProtocolType.REQUSET)
public class BareRequest13116 extends AbstractEncodablePacket {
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
