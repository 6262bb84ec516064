/*
 * Request packet tagged REQUSET with id 13116 that has no fields, so encode only calls the
 * superclass.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=13116)
public class BareRequest13116 extends AbstractEncodablePacket {
    @Override
    public ByteBuf encode() {
        return super.encode();
    }
    @Override
    public String toString() {
        // No fields are appended, so toString always gives 【 】.
        String requestString = "";
        return "【" + requestString + " 】";
    }
}
