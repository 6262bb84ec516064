package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

/**
 * Command 12023 has no fields and does not override toString.
 */
@PacketInfo(command = 12023, type = ProtocolType.REQUSET)
public class BareRequest12023 extends AbstractEncodablePacket {
    @Override
    public ByteBuf encode() {
        return super.encode();
    }
}
