/*
 * Request packet tagged REQUSET with id 13115 that has no fields, so encode delegates straight to
 * the superclass.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=13115)
public class BareRequest13115 extends AbstractEncodablePacket {
    @Override
    public ByteBuf encode() {
        return super.encode();
    }
    @Override
    public String toString() {
        // With no fields, the result is always the fixed 【 】.
        String requestString = "";
        return "【" + requestString + " 】";
    }
}
