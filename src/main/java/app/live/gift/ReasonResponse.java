/*
 * Decodes response 13013, which carries one reason value read as a signed short. Its layout and
 * output match response 13104 apart from the id.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.RESPONSE, id=13013)
public class ReasonResponse
        extends BasePacket {

    /**
     * 原因
     */
    private short reason;

    @Override
    public boolean parseBody(ByteBuf buf) {
        // Negative values are kept because readShort is used here, not an unsigned read.
        reason = readShort();
        return true;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();

        builder.append("【");

        builder.append("reason").append(":").append(reason).append(" | ");

        builder.append(" 】");

        return builder.toString();

    }

    public short getReason() {
        return reason;
    }
}
