/*
 * Response packet carrying one short, read by parseBody and exposed through getAuthLevel; toString
 * wraps it in 【 】 brackets.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.RESPONSE, id=0x34BD)
public class AuthLevelResponse extends BasePacket {

    private short authLevel;

    public short getAuthLevel() {
        return authLevel;
    }

    @Override
    public boolean parseBody(ByteBuf buf) {
        // The whole body is this one short; parseBody returns true without checking the read.
        authLevel = readShort();
        return true;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("【");
        sb.append("authLevel:" + authLevel);
        sb.append(" 】");
        return sb.toString();
    }

}
