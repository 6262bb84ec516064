/*
 * Decodes response 13109, whose body is a single user id read with readUnsignedInt into a long
 * field. getUserId returns it, and toString prints it.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.RESPONSE, id=13109)
public class UserIdResponse extends BasePacket {

    private long userId;

    public UserIdResponse() {
        super();
    }

    public long getUserId() {
        return userId;
    }


    @Override
    public boolean parseBody(ByteBuf buf) {
        userId = readUnsignedInt();
        return true;
    }

    @Override
    public String toString() {
        String s = "userId:" + userId + " | ";
        return "【" + s + " 】";
    }
}
