package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@Protocol(id = 14001, type = ProtocolType.REQUSET)
public class Protocol14001 extends AbstractEncodablePacket {
    @Override
    public ByteBuf encode() {
        // No fields are written here, and encoding is left wholly to the superclass.
        return super.encode();
    }
}
