/*
 * Request packet with id 13010 that encodes one long value; unlike most requests here, it has no
 * toString override.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=13010)
public class SingleLongRequest extends AbstractEncodablePacket {
    private long value;
    @Override
    public ByteBuf encode() {
        writeLong(value);
        return super.encode();
    }

    public void setValue(long value) {
        this.value = value;
    }
}
