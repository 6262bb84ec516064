/*
 * Request packet tagged REQUSET with id 12010 that carries no fields, so encode only delegates to
 * the superclass.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=12010)
public class BareRequest12010 extends AbstractEncodablePacket {
    @Override
    public ByteBuf encode() {
        return super.encode();
    }
    @Override
    public String toString() {
        // Nothing is ever appended, so toString always returns the fixed text 【 】.
        String requestString = "";
        return "【" + requestString + " 】";
    }
}
