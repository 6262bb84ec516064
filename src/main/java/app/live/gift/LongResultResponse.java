/*
 * Response packet whose body is one unsigned int, printed by toString and with no getter.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.RESPONSE, id=0x35E9)
public class LongResultResponse extends BasePacket {

    private long result;

    @Override
    public boolean parseBody(ByteBuf buf) {
        // Stored in a long, which holds the full unsigned 32-bit range up to 4294967295.
        result = readUnsignedInt();
        return true;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("【");
        sb.append("res:" + result + " | ");
        sb.append(" 】");
        return sb.toString();
    }

}
