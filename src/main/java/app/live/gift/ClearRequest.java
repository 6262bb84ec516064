/*
 * Request 12003 with no body fields: encode defers entirely to the base class.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=12003)
public class ClearRequest extends AbstractEncodablePacket {
    @Override
    public ByteBuf encode() {
        return super.encode();
    }

    @Override
    public String toString() {
        // With no fields to list, this concatenates to the bare bracket pair "【 】".
        String result = "【" + " 】";
        return result;
    }
}
