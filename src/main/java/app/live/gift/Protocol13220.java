package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@Protocol(id = 13220, type = ProtocolType.REQUSET)
public class Protocol13220 extends AbstractEncodablePacket {
    /**
     * No fields are written here, and encoding is left wholly to the superclass.
     */
    @Override
    public ByteBuf encode() {
        return super.encode();
    }
}
