package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@Protocol(id = 10532, type = ProtocolType.REQUSET)
public class RoomSyncRequest extends AbstractEncodablePacket {

    @Override
    public ByteBuf encode() {
        return super.encode();
    }
}
