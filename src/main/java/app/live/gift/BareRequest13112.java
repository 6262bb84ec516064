/*
 * Request packet tagged REQUSET with id 13112 that has no fields, so encode only delegates to the
 * superclass.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=13112)
public class BareRequest13112 extends AbstractEncodablePacket {
    @Override
    public ByteBuf encode() {
        return super.encode();
    }
    @Override
    public String toString() {
        // No fields are appended, so toString always returns 【 】.
        String requestString = "";
        return "【" + requestString + " 】";
    }
}
