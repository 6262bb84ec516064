/*
 * Decodes response 13011: a single result value, read with readUnsignedInt into a long and exposed
 * through getResult. It stays 0 until parseBody runs.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMeta(type=ProtocolType.RESPONSE, id=13011)
public class ResultResponse2
        extends BasePacket {

    /**
     * 结果
     */
    private long result;

    @Override
    public boolean parseBody(ByteBuf buf) {
        result = readUnsignedInt();

        return true;
    }

    public long getResult() {
        return result;
    }

    @Override
    public String toString() {
        // For result 7 the text is "【result:7 |  】".
        StringBuilder builder = new StringBuilder();

        builder.append("【");

        builder.append("result").append(":").append(result).append(" | ");

        builder.append(" 】");

        return builder.toString();

    }
}
