package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@Protocol(id = 11103, type = ProtocolType.REQUSET)
public class ConfigPushRequest extends AbstractEncodablePacket {
    /**
     * Overrides parseBody only to defer to the parent; no fields are read here.
     */
    @Override
    public boolean parseBody(ByteBuf in) {
        return super.parseBody(in);
    }
}
