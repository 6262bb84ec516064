/*
 * Decodes response 13104, whose body is a single reason value read with readShort and kept as a
 * signed short.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.RESPONSE, id=13104)
public class ReasonOnlyResponse
        extends BasePacket {

    /**
     * 原因
     */
    private short reason;

    public short getReason() {

        return reason;
    }

    @Override
    public boolean parseBody(ByteBuf buf) {
        reason = readShort();
        return true;
    }

    @Override
    public String toString() {

        // For reason 3 this yields "【reason:3 |  】". The double space comes from the separator
        // followed by the closing marker.
        StringBuilder builder = new StringBuilder();

        builder.append("【");
        builder.append("reason").append(":").append(reason).append(" | ");

        builder.append(" 】");

        return builder.toString();

    }

}
