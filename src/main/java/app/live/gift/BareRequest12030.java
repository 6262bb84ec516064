/*
 * Request packet tagged REQUSET with id 12030 that has no fields, so encode only delegates to the
 * superclass.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.REQUSET, id=12030)
public class BareRequest12030 extends AbstractEncodablePacket {
    @Override
    public ByteBuf encode() {
        return super.encode();
    }
    @Override
    public String toString() {
        // No fields are added, so the result is always 【 】.
        String requestString = "";
        return "【" + requestString + " 】";
    }
}
